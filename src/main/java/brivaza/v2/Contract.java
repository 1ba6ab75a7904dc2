package brivaza.v2;

import dec.DECConst;

import java.util.Date;

/**
 * Definitia obiectului Contract
 */
public class Contract extends DataObjectRoot {
  /** Numarul de campuri la care se face tagging */
  static public final int TAG_COUNT = 1;
  /**
   * Indexul taggingului pentru identificatorul principal al contractului
   */
  static public final int ID_INT_CONTRACT = 0;


  /** Proc actualizare TVA */
  String _proc_n4;
  /** Proc actualizare TVA final */
  double _proc_n4_f;
  /** Proc actualizare TVA ok */
  boolean _proc_n4_ok;
  /** Identificator intern contract*/
  String _ID_contract;
  /** Identificator intern contract*/
  long _ID_contract_f;
  /** Identificator intern contract completat */
  boolean _ID_contract_ok;
  /** Modificare contract*/
  String _bifa_modif;
  /** Contract modificare*/
  long _bifa_modif_f;
  /** Contract modificare completat */
  boolean _bifa_modif_ok;
  /** Incetare contract*/
  String _bifa_incet;
  /** Incetare contract*/
  long _bifa_incet_f;
  /** Incetare contract completat */
  boolean _bifa_incet_ok;
  /** Nr inreg. contract inchiriere */
  String _nr_I;
  /** Nr inreg. contract inchiriere final */
  boolean _nr_I_ok;
  /** Data contract inchiriere */
  String _data_I;
  /** Data contract inchiriere final*/
  Date _data_I_f;
  /** Data contract inchiriere completat */
  boolean _data_I_ok;
  /** Perioada derularii contract - data de inceput */
  String _per1_C;
  /** Perioada derularii contract - data de inceput*/
  Date _per1_C_f;
  /** Perioada derularii contract - data de inceput completat */
  boolean _per1_C_ok;
  /** Perioada derularii contract - data de sfarsit */
  String _per2_C;
  /** Perioada derularii contract - data de sfarsit final */
  Date _per2_C_f;
  /** Perioada derularii contract - data de sfarsit completat */
  boolean _per2_C_ok;
  /** Nr bunuri inchiriate*/
  String _bifa_bun;
  /** Nr bunuri inchiriate*/
  long _bifa_bun_f;
  /** Nr bunuri inchiriate completat */
  boolean _bifa_bun_ok;
  /** Judet */
  String _judet_C;
  /** Judet final*/
  long _judet_C_f;
  /** Judet completat*/
  boolean _judet_C_ok;
  /** Cod localitate */
  String _cod_localit_C;
  /** Cod localitate */
  long _cod_localit_C_f;
  /** Cod localitate ok */
  boolean _cod_localit_C_ok;
  /** Cod strada */
  String _cod_strada_C;
  /** Cod strada*/
  long _cod_strada_C_f;
  /** Cod strada completat*/
  boolean _cod_strada_C_ok;
  /** Denumire localitate */
  String _localit_C;
  /** Denumire localitate completat */
  boolean _localit_C_ok;
  /** Denumire strada*/
  String _strada_C;
  /** Denumire strada completat */
  boolean _strada_C_ok;
  /** Nr. */
  String _nr_C;
  /** Nr. completat */
  boolean _nr_C_ok;
  /** Adresa bunului inchiriat*/
  String _adresa_C;
  /** Adresa bunului inchiriat completat */
  boolean _adresa_C_ok;
  /** Codp */
  String _codp_C;
  /** Codp completat */
  boolean _codp_C_ok;
  /** Chiria de baza*/
  String _chirie1;
  /** Chiria de baza*/
  long _chirie1_f;
  /** Chiria de baza completat */
  boolean _chirie1_ok;
  /** Moneda contract */
  String _moneda1;
  /** Moneda contract completat */
  boolean _moneda1_ok;
  /** Nr. mobil */
  String _mobil;
  /** Nr. mobil completat */
  boolean _mobil_ok;
  /** nr inregistr modificare contract*/
  String _nr_M;
  /** nr inregistr modificare contract completat */
  boolean _nr_M_ok;
  /** Data modificare contract */
  String _data_M;
  /** Data modificare contract*/
  Date _data_M_f;
  /** Data modificare contract completat */
  boolean _data_M_ok;
  /** Per modificare contract 1*/
  String _per1_M;
  /** Per modificare contract 1*/
  Date _per1_M_f;
  /** Per modificare contract 1 completat */
  boolean _per1_M_ok;
  /** Per modificare contract  2 */
  String _per2_M;
  /** Per modificare contract  2 final*/
  Date _per2_M_f;
  /** Per modificare contract  2 completat */
  boolean _per2_M_ok;
  /** Chirie contract 2 */
  String _chirie2;
  /** Chirie contract 2 final*/
  long _chirie2_f;
  /** Chirie contract 2 completat */
  boolean _chirie2_ok;
  /** Moneda contract 2*/
  String _moneda2;
  /** Moneda contract 2 completat */
  boolean _moneda2_ok;
  /** Nr înregistrare incetare contract inchiriere */
  String _nr_S;
  /** Nr înregistrare incetare contract inchiriere completat */
  boolean _nr_S_ok;
  /** Data incetare contract inchiriere*/
  String _data_S;
  /** Data incetare contract inchiriere final*/
  Date _data_S_f;
  /** Data incetare contract inchiriere  completat */
  boolean _data_S_ok;
  /** Data incetare anticipata contract inchiriere*/
  String _per1_S;
  /** Data incetare anticipata contract inchiriere final*/
  Date _per1_S_f;
  /** Data incetare anticipata contract inchiriere completat */
  boolean _per1_S_ok;
  /** Perioada incetare contract inchiriere (data de sfarsit) anticipata*/
  String _per2_S;
  /** Perioada incetare contract inchiriere final*/
  Date _per2_S_f;
  /** Perioada incetare contract inchiriere  completat */
  boolean _per2_S_ok;
  /** Motiv incetare contract inchiriere anticipata */
  String _motiv_S;
  /** Motiv incetare contract inchiriere anticipata  completat */
  boolean _motiv_S_ok;

  /**
   * Constructorul
   */
  public Contract(ValidatorImpl v, DataObjectRoot p) {
    // TAG_COUNT is 1, so ID_INT_CONTRACT (0) is the only valid pindex for checkTag; any other
    // index goes outside the attribute-list array built by the parent constructor.
    super(v,p,TAG_COUNT);
  }

  /**
   * Procedura generata pentru validarea obiectului
   */
  public void checkTag(int pindex) {
    // Hands the validator the attribute list kept for this tag index before any attribute is read;
    // endValidation at the end of the method stores the result back under the same index.
    startValidation(pindex);

    // Proc actualizare TVA
    _proc_n4 = _validator.nextAttributeDblPattern(
      0.0, null, 3, 2,
      "proc_n4",
      0
      );
    // The parsed value and the ok flag sit in fields of _validator that every read uses, so each
    // pair is copied right after its own call, before the next read can change them.
    _proc_n4_f = _validator._realValue;
    _proc_n4_ok = _validator._attributeOK;

    // Identificator intern contract
    _ID_contract = _validator.nextAttributeInInterval(
      DECConst.LONG_0, DECConst.LONG_4,
      "ID_contract",
      0, 1, 1
      );
    _ID_contract_f = _validator._integerValue;
    _ID_contract_ok = _validator._attributeOK;


    // Modificare contract
    _bifa_modif = _validator.nextAttributeInInterval(
      0, 1,
      "bifa_modif",
      0, 1, 1
      );
    _bifa_modif_f = _validator._integerValue;
    _bifa_modif_ok = _validator._attributeOK;

    // Incetare contract
    _bifa_incet = _validator.nextAttributeInInterval(
      0, 1,
      "bifa_incet",
      0, 1, 1
      );
    _bifa_incet_f = _validator._integerValue;
    _bifa_incet_ok = _validator._attributeOK;

    // Nr înregistrare contract inchiriere
    _nr_I = _validator.nextAttribute(
      "nr_I",
      20,
      4, 1
      );
    _nr_I_ok = _validator._attributeOK;

    // Data contract inchiriere
    _data_I = _validator.nextAttribute(
      "data_I",
      0,
      3, 1
      );
    // Dates are kept as java.util.Date and compared with getTime() in aggregation; if this stays
    // null, the ordering rule that uses it is skipped.
    _data_I_f = _validator._dateValue;
    _data_I_ok = _validator._attributeOK;

    // Perioada derularii contract - data de inceput
    _per1_C = _validator.nextAttribute(
      "per1_C",
      0,
      3, 1
      );
    _per1_C_f = _validator._dateValue;
    _per1_C_ok = _validator._attributeOK;

    // Perioada derularii contract - data de sfarsit
    _per2_C = _validator.nextAttribute(
      "per2_C",
      0,
      3, 0
      );
    _per2_C_f = _validator._dateValue;
    _per2_C_ok = _validator._attributeOK;

    // Nr bunuri inchiriate
    _bifa_bun = _validator.nextAttributeInInterval(
      1, 2,
      "bifa_bun",
      0, 1, 0
      );
    // In aggregation the raw _bifa_bun string is tested before _bifa_bun_f, so the parsed number
    // only counts when the attribute was present.
    _bifa_bun_f = _validator._integerValue;
    _bifa_bun_ok = _validator._attributeOK;

    // Judet
    _judet_C = _validator.nextAttributeInList(
      _params._listaCodJud,
      "judet_C",
      0, 1, 0
      );
    // Judet is checked against the county code list from the parameters, and its numeric value is
    // taken from _integerValue.
    _judet_C_f = _validator._integerValue;
    _judet_C_ok = _validator._attributeOK;

    // Cod localitate
    _cod_localit_C = _validator.nextAttributeInInterval(
      DECConst.LONG_0, DECConst.LONG_6,
      "cod_localit_C",
      0, 1, 0
      );
    _cod_localit_C_f = _validator._integerValue;
    _cod_localit_C_ok = _validator._attributeOK;

    // Cod strada
    _cod_strada_C = _validator.nextAttributeInInterval(
      DECConst.LONG_0, DECConst.LONG_5,
      "cod_strada_C",
      0, 1, 0
      );
    _cod_strada_C_f = _validator._integerValue;
    _cod_strada_C_ok = _validator._attributeOK;

    // Denumire localitate
    _localit_C = _validator.nextAttribute(
      "localit_C",
      100,
      4, 0
      );
    _localit_C_ok = _validator._attributeOK;

    // Denumire strada
    _strada_C = _validator.nextAttribute(
      "strada_C",
      100,
      4, 0
      );
    _strada_C_ok = _validator._attributeOK;

    // Nr.
    _nr_C = _validator.nextAttribute(
      "nr_C",
      10,
      4, 0
      );
    _nr_C_ok = _validator._attributeOK;

    // Adresa bunului inchiriat
    _adresa_C = _validator.nextAttribute(
      "adresa_C",
      200,
      4, 0
      );
    _adresa_C_ok = _validator._attributeOK;

    // Codp
    _codp_C = _validator.nextAttribute(
      "codp_C",
      6,
      4, 0
      );
    _codp_C_ok = _validator._attributeOK;

    // Chirie
    _chirie1 = _validator.nextAttributeInInterval(
      DECConst.LONG_0, DECConst.LONG_15,
      "chirie1",
      0, 1, 1
      );
    _chirie1_f = _validator._integerValue;
    _chirie1_ok = _validator._attributeOK;

    // Moneda  1
    _moneda1 = _validator.nextAttributeInList(
      _params._moneda1,
      "moneda1",
      256, 4, 1
      );
    // moneda1 and moneda2 are both checked against _params._moneda1; only the ok flag is kept,
    // with no parsed value.
    _moneda1_ok = _validator._attributeOK;

    // Nr. mobil
    _mobil = _validator.nextAttribute(
      "mobil",
      200,
      4, 0
      );
    _mobil_ok = _validator._attributeOK;

    // Nr inregistrare modif contract
    _nr_M = _validator.nextAttribute(
      "nr_M",
      20,
      4, 0
      );
    _nr_M_ok = _validator._attributeOK;

    // Data inregistrare modif contract
    _data_M = _validator.nextAttribute(
      "data_M",
      0,
      3, 0
      );
    _data_M_f = _validator._dateValue;
    _data_M_ok = _validator._attributeOK;

    // Per modificare contract 1
    _per1_M = _validator.nextAttribute(
      "per1_M",
      0,
      3, 0
      );
    _per1_M_f = _validator._dateValue;
    _per1_M_ok = _validator._attributeOK;

    // Per modificare contract 2
    _per2_M = _validator.nextAttribute(
      "per2_M",
      0,
      3, 0
      );
    _per2_M_f = _validator._dateValue;
    _per2_M_ok = _validator._attributeOK;

    // Chirie 2
    _chirie2 = _validator.nextAttributeInInterval(
      DECConst.LONG_0, DECConst.LONG_15,
      "chirie2",
      0, 1, 0
      );
    _chirie2_f = _validator._integerValue;
    _chirie2_ok = _validator._attributeOK;

    // Moneda  2
    _moneda2 = _validator.nextAttributeInList(
      _params._moneda1,
      "moneda2",
      256, 4, 0
      );
    // Same currency list as moneda1.
    _moneda2_ok = _validator._attributeOK;

    // Nr înregistrare incetare contract inchiriere
    _nr_S = _validator.nextAttribute(
      "nr_S",
      20,
      4, 0
      );
    _nr_S_ok = _validator._attributeOK;

    // Data incetare contract inchiriere
    _data_S = _validator.nextAttribute(
      "data_S",
      0,
      3, 0
      );
    _data_S_f = _validator._dateValue;
    _data_S_ok = _validator._attributeOK;

    // Data. incetare anticipata contract inchiriere
    _per1_S = _validator.nextAttribute(
      "per1_S",
      0,
      3, 0
      );
    _per1_S_f = _validator._dateValue;
    _per1_S_ok = _validator._attributeOK;

    // Perioada de incetare contract inchiriere (data de sfarsit) anticipata
    _per2_S = _validator.nextAttribute(
      "per2_S",
      0,
      3, 0
      );
    _per2_S_f = _validator._dateValue;
    _per2_S_ok = _validator._attributeOK;

    // Motiv incetar contract inchiriere anticipata
    _motiv_S = _validator.nextAttribute(
      "motiv_S",
      200,
      4, 0
      );
    _motiv_S_ok = _validator._attributeOK;

    // Stores the attribute list produced by the reads above under this tag index.
    endValidation(pindex);
  }

  /**
   * Procedura finalizare validare
   */
  public void aggregation(int pindex) {
    // Daca per2_C this.per2_C >= this.per1_C
    if (
      _per2_C_f != null
      && _per1_C_f != null
      && _per2_C_f.getTime() < _per1_C_f.getTime()
      ) {
      // Only a strictly earlier per2_C is reported, so equal dates pass; if either date did not
      // parse to a Date, no error is raised. The @n@ placeholders are filled by position from the
      // array of raw strings.
      _validator.addError(
        1, "R25", "",
        _validator.fillParams(
          "Daca per2_C (@0@) este completat, atunci per2_C (@0@) >= per1_C (@1@)",
          new Object[] {_per2_C, _per1_C}
          )
        );
    }

    // Daca bifa_bun este completat si diferit de 1, atunci judet_C, localit_C,
    // adresa_C, codp_C nu se completeaza
    if (
      _bifa_bun != null
      && _bifa_bun_f != 1
      && (_judet_C != null
        || _localit_C != null
        || _adresa_C != null
        || _codp_C != null)
      ) {
      // Fires when bifa_bun is present with any value other than 1 and at least one of judet_C,
      // localit_C, adresa_C or codp_C is present; e.g. bifa_bun "2" with only codp_C set gives
      // this error.
      _validator.addError(
        1, "R26a.1", "",
        _validator.fillParams(
          "bifa_bun=1 (@0@) daca (judet_C (@1@) si localit_C (@2@) si adresa_C (@4@) si codp_C (@5@)) nu se completeaza)",
          new Object[] {_bifa_bun, _judet_C, _localit_C, _nr_C,
                        _adresa_C, _codp_C}
          )
        );
    }

    // Daca bifa_bun this.bifa_bun = 2 atunci mobil is not null
    if (
      _bifa_bun != null
      && _bifa_bun_f == 2
      && _mobil == null
      ){
      // With bifa_bun 2 the mobil field becomes mandatory; an absent bifa_bun never fires here.
      _validator.addError(
        1, "R26a.2", "",
        _validator.fillParams(
          " bifa_bun=2 (@0@) daca mobil (@1@) nu este completat",
          new Object[] {_bifa_bun, _mobil}
          )
        );
    }

    // chirie1 >=0
    if (
      _chirie1_f < 0
      ) {
      // Tests only the parsed value; the raw chirie1 string is used only in the message.
      _validator.addError(
        1, "R28", "",
        _validator.fillParams(
          "chirie1 (@0@) >=0",
          new Object[] {_chirie1}
          )
        );
    }

    // daca this.bifa_modif = 1 atunci nr_M is not null
    if (
      _bifa_modif_f == 1
      && _nr_M == null
      ) {
      // The bifa_modif rules from here to R36.1 come in pairs, where value 1 requires a field and
      // value 0 forbids it. They test only _bifa_modif_f, without checking that the raw bifa_modif
      // string is present; R35 below is the one that checks both.
      _validator.addError(
        1, "R32.1", "",
        _validator.fillParams(
          "Daca bifa_modif=1 (@0@) , atunci nr_M (@1@) trebuie completat",
          new Object[] {_bifa_modif, _nr_M}
          )
        );
    }

    //  daca this.bifa_modif  0 atunci nr_M is null
    if (
      _bifa_modif_f == 0
      && _nr_M != null
      ) {
      _validator.addError(
        1, "R32.2", "",
        _validator.fillParams(
          "Daca bifa_modif (@0@) nu este completat, atunci nr_M (@1@) nu trebuie completat",
          new Object[] {_bifa_modif, _nr_M}
          )
        );
    }

    //  daca this.bifa_modif = 1 atunci data_M is not null
    if (
      _bifa_modif_f == 1
      && _data_M == null
      ) {
      _validator.addError(
        1, "R33.1", "",
        _validator.fillParams(
          "Daca bifa_modif=1 (@0@), atunci data_M (@1@) trebuie completat",
          new Object[] {_bifa_modif, _data_M}
          )
        );
    }

    //  daca this.bifa_modif  0 atunci data_M is null
    if (
      _bifa_modif_f == 0
      && _data_M != null
      ) {
      _validator.addError(
        1, "R33.2", "",
        _validator.fillParams(
          "Daca bifa_modif (@0@) nu este completat, atunci data_M (@1@) nu trebuie completat",
          new Object[] {_bifa_modif, _data_M}
          )
        );
    }

    //  daca this.bifa_modif = 1 atunci per1_M is not null
    if (
      _bifa_modif_f == 1
      && _per1_M == null
      ) {
      _validator.addError(
        1, "R35.1", "",
        _validator.fillParams(
          "Daca bifa_modif=1 (@0@) , atunci per1_M (@1@) trebuie completat",
          new Object[] {_bifa_modif, _per1_M}
          )
        );
    }

    //  daca this.bifa_modif=0 atunci per1_M is null
    if (
      _bifa_modif_f == 0
      && _per1_M != null
      ) {
      _validator.addError(
        1, "R35.2", "",
        _validator.fillParams(
          "Daca bifa_modif (@0@) nu este completat, atunci per1_M (@1@) nu trebuie completat",
          new Object[] {_bifa_modif, _per1_M}
          )
        );
    }

    //  daca this.bifa_modif=0 atunci per2_M is null
    if (
      _bifa_modif_f == 0
      && _per2_M != null
      ) {
      // per2_M has only the forbid rule, so with bifa_modif 1 it may still stay empty.
      _validator.addError(
        1, "R36.1", "",
        _validator.fillParams(
          "Daca bifa_modif (@0@) nu este completat, atunci per2_M (@1@) nu trebuie completat",
          new Object[] {_bifa_modif, _per2_M}
          )
        );
    }

    //  daca per2_M this.per2_M >= this.per1_M
    if (
      _per2_M_f != null
      && _per1_M_f != null
      && _per2_M_f.getTime() < _per1_M_f.getTime()
      ) {
      // Same ordering rule as R25, applied to the modification period; it is skipped when either
      // date is missing.
      _validator.addError(
        1, "R36.2", "",
        _validator.fillParams(
          "Daca per2_M (@0@) este completat, atunci per2_M > (@0@) = per1_M (@1@)",
          new Object[] {_per2_M, _per1_M}
          )
        );
    }

    //  daca this.bifa_modif=1 atunci chirie2>=0
    if (
      _bifa_modif != null
      && _bifa_modif_f == 1
      && _chirie2_f < 0
      ) {
      // Applies only when bifa_modif was given and equals 1.
      _validator.addError(
        1, "R35", "",
        _validator.fillParams(
          "Daca bifa_modif (@0@) =1  atunci chirie2 (@1@) >=0",
          new Object[] {_bifa_modif, _chirie2}
          )
        );
    }

    // daca this.chirie2 >=0 atunci moneda2 is not null
    if (
      _chirie2 != null
      && _chirie2_f >= 0
      && _moneda2 == null
      ) {
      // moneda2 is required whenever chirie2 is present with a non-negative value, whatever
      // bifa_modif holds.
      _validator.addError(
        1, "R37b", "",
        _validator.fillParams(
          "moneda2 (@0@) #null daca chirie2 (@1@) >=0",
          new Object[] {_moneda2, _chirie2}
          )
        );
    }

    //  daca this.bifa_incet=1 atunci  nr_S is not null
    if (
      _bifa_incet_f == 1
      && _nr_S == null
      ) {
      // The bifa_incet rules pair the same way: 1 requires nr_S, data_S, per1_S and motiv_S, and 0
      // forbids them and per2_S. Like the bifa_modif rules, they test only the parsed
      // _bifa_incet_f.
      _validator.addError(
        1, "R39", "",
        _validator.fillParams(
          "Daca bifa_incet (@0@) este completat, atunci nr_S (@1@) trebuie completat",
          new Object[] {_bifa_incet, _nr_S}
          )
        );
    }

    //  daca this.bifa_incet=0 atunci  nr_S is null
    if (
      _bifa_incet_f == 0
      && _nr_S != null
      ) {
      _validator.addError(
        1, "R38.1", "",
        _validator.fillParams(
          "Daca bifa_incet (@0@) nu este completat, atunci nr_S (@1@) nu trebuie completat",
          new Object[] {_bifa_incet, _nr_S}
          )
        );
    }

    //  daca this.bifa_incet=1 atunci data_S is not null
    if (
      _bifa_incet_f == 1
      && _data_S == null
      ) {
      _validator.addError(
        1, "R39.1", "",
        _validator.fillParams(
          "Daca bifa_incet (@0@) este completat, atunci data_S (@1@) trebuie completat",
          new Object[] {_bifa_incet, _data_S}
          )
        );
    }

    //  daca this.bifa_incet=0 atunci data_S is null
    if (
      _bifa_incet_f == 0
      && _data_S != null
      ) {
      _validator.addError(
        1, "R39.2", "",
        _validator.fillParams(
          "Daca bifa_incet (@0@) nu este completat, atunci data_S (@1@) nu trebuie completat",
          new Object[] {_bifa_incet, _data_S}
          )
        );
    }

    //  daca this.bifa_incet=1 atunci per1_S is not null
    if (
      _bifa_incet_f == 1
      && _per1_S == null
      ) {
      _validator.addError(
        1, "R39a.1", "",
        _validator.fillParams(
          "Daca bifa_incet (@0@) este completat, atunci per1_S (@1@) trebuie completat",
          new Object[] {_bifa_incet, _per1_S}
          )
        );
    }

    //  daca this.bifa_incet=0 atunci per1_S is null
    if (
      _bifa_incet_f == 0
      && _per1_S != null
      ) {
      _validator.addError(
        1, "R39a.2", "",
        _validator.fillParams(
          " Daca bifa_incet (@0@) nu este completat, atunci per1_S (@1@) nu trebuie completat",
          new Object[] {_bifa_incet, _per1_S}
          )
        );
    }

    //  daca this.bifa_incet=0 atunci per2_S is null
    if (
      _bifa_incet_f == 0
      && _per2_S != null
      ) {
      // per2_S may stay empty even when bifa_incet is 1; only R39b.2 below ties it to per1_S.
      _validator.addError(
        1, "R39b.1", "",
        _validator.fillParams(
          " Daca bifa_incet (@0@) nu este completat, atunci per2_S (@1@) nu trebuie completat",
          new Object[] {_bifa_incet, _per2_S}
          )
        );
    }

    //  daca per2_S this.per2_S >= this.per1_S
    if (
      _per2_S_f != null
      && _per1_S_f != null
      && _per2_S_f.getTime() < _per1_S_f.getTime()
      ) {
      // Same ordering rule as R25, applied to the early-termination period; it is skipped when
      // either date is missing.
      _validator.addError(
        1, "R39b.2", "",
        _validator.fillParams(
          "Daca per2_S (@0@) este completat, atunci per2_S > (@0@) = per1_S (@1@)",
          new Object[] {_per2_S, _per1_S}
          )
        );
   }

    //  daca this.bifa_incet=1 atunci motiv_S is not null
    if (
      _bifa_incet_f == 1
      && _motiv_S == null
      ) {
      _validator.addError(
        1, "R40.1", "",
        _validator.fillParams(
          "Daca bifa_incet (@0@) este completat, atunci motiv_S (@1@) trebuie completat",
          new Object[] {_bifa_incet, _motiv_S}
          )
        );
    }

    //  daca this.bifa_incet=0 atunci motiv_S is null
    if (
      _bifa_incet_f == 0
      && _motiv_S != null
      ) {
      _validator.addError(
        1, "R40.2", "",
        _validator.fillParams(
          " Daca bifa_incet (@0@) nu este completat, atunci motiv_S (@1@) nu trebuie completat",
          new Object[] {_bifa_incet, _motiv_S}
          )
        );
    }
  }

  /**
   * Procedura generata pentru initializare
   */
  public void initialization() {
    // Resets every raw string, parsed value and flag, so a reused Contract cannot carry values
    // from an earlier record into aggregation.
    _proc_n4 = null;
    _proc_n4_f = 0.0;
    _proc_n4_ok = false;
    _ID_contract = null;
    _ID_contract_f = 0;
    _ID_contract_ok = false;
    _bifa_modif = null;
    _bifa_modif_f = 0;
    _bifa_modif_ok = false;
    _bifa_incet = null;
    _bifa_incet_f = 0;
    _bifa_incet_ok = false;
    _nr_I = null;
    _nr_I_ok = false;
    _data_I = null;
    _data_I_f = null;
    _data_I_ok = false;
    _per1_C = null;
    _per1_C_f = null;
    _per1_C_ok = false;
    _per2_C = null;
    _per2_C_f = null;
    _per2_C_ok = false;
    _bifa_bun = null;
    _bifa_bun_f = 0;
    _bifa_bun_ok = false;
    _judet_C = null;
    _judet_C_f = 0;
    _judet_C_ok = false;
    _cod_localit_C = null;
    _cod_localit_C_f = 0;
    _cod_localit_C_ok = false;
    _cod_strada_C = null;
    _cod_strada_C_f = 0;
    _cod_strada_C_ok = false;
    _localit_C = null;
    _localit_C_ok = false;
    _strada_C = null;
    _strada_C_ok = false;
    _nr_C = null;
    _nr_C_ok = false;
    _adresa_C = null;
    _adresa_C_ok = false;
    _codp_C = null;
    _codp_C_ok = false;
    _chirie1 = null;
    _chirie1_f = 0;
    _chirie1_ok = false;
    _moneda1 = null;
    _moneda1_ok = false;
    _mobil = null;
    _mobil_ok = false;
    _nr_M = null;
    _nr_M_ok = false;
    _data_M = null;
    _data_M_f = null;
    _data_M_ok = false;
    _per1_M = null;
    _per1_M_f = null;
    _per1_M_ok = false;
    _per2_M = null;
    _per2_M_f = null;
    _per2_M_ok = false;
    _chirie2 = null;
    _chirie2_f = 0;
    _chirie2_ok = false;
    _moneda2 = null;
    _moneda2_ok = false;
    _nr_S = null;
    _nr_S_ok = false;
    _data_S = null;
    _data_S_f = null;
    _data_S_ok = false;
    _per1_S = null;
    _per1_S_f = null;
    _per1_S_ok = false;
    _per2_S = null;
    _per2_S_f = null;
    _per2_S_ok = false;
    _motiv_S = null;
    _motiv_S_ok = false;
  }
}
