/*
 * Validates one C168 element: checkTag reads its attributes from the shared validator one after
 * another and copies each raw string, the validator's integer value and its ok flag into fields.
 * aggregation then applies cross-field rules to those fields. After each validator call the result
 * sits in _validator._integerValue and _validator._attributeOK, and the next call overwrites both,
 * so each copy must come straight after its own call. initialization resets the attribute fields
 * so an instance can be reused for another record without old values reaching aggregation.
 */
package brivaza.v1;

import dec.DECConst;

import java.util.Set;
import java.util.TreeSet;

public class C168 extends DataObjectRoot {

	/**
	 * Passed to the parent constructor as the tag count.
	 */
	public static final int TAG_COUNT = 1;

	public static final int ID_INT_C168 = 0;

	/**
	 * A TreeSet, so entries stay sorted and a repeated string is stored once; initialization
	 * empties it.
	 */
	Set<String> _listaPerechiUnicitate = new TreeSet<String>();

	// camp inregistrare

	long _id;

	String _dataInregistrare;
	String _numarInregistrare;

	// camp an

	String _an;
	/**
	 * Each _f field holds the validator's integer value read right after that attribute's call,
	 * and each _ok field holds its attribute flag; text-only attributes keep just the _ok flag.
	 */
	long _an_f;
	boolean _an_ok;

	String _luna;
	long _luna_f;
	boolean _luna_ok;

	String _nume_decl;
	boolean _nume_decl_ok;

	String _pren_decl;
	boolean _pren_decl_ok;

	String _func_decl;
	boolean _func_decl_ok;

	String _d_rec;
	long _d_rec_f;
	boolean _d_rec_ok;

	String _den_L;
	boolean _den_L_ok;

	String _cif;
	boolean _cif_ok;

	String _RS_L;
	long _RS_L_f;
	boolean _RS_L_ok;

	String _judet_L;
	long _judet_L_f;
	boolean _judet_L_ok;

	String _cod_localit_L;
	long _cod_localit_L_f;
	boolean _cod_localit_L_ok;

	String _cod_strada_L;
	long _cod_strada_L_f;
	boolean _cod_strada_L_ok;

	String _localit_L;
	boolean _localit_L_ok;

	String _strada_L;
	boolean _strada_L_ok;

	String _nr_L;
	boolean _nr_L_ok;

	String _tara_L;
	boolean _tara_L_ok;

	String _adresa_L;
	boolean _adresa_L_ok;

	String _codp_L;
	boolean _codp_L_ok;

	String _tel_L;
	long _tel_L_f;
	boolean _tel_L_ok;

	String _email_L;
	boolean _email_L_ok;

	String _ufisc_L;
	boolean _ufisc_L_ok;

	// constructor

	public C168(ValidatorImpl validator, DataObjectRoot parent) {
		super(validator, parent, TAG_COUNT);
	}

	@Override
	public void checkTag(int pindex) {

		startValidation(pindex);

		// Only years 2023 through 2100 pass, so 2022 fails and 2023 is accepted.
		_an = _validator.nextAttributeInInterval(2023L, 2100L, "an", 0, 1,
				1);
		_an_f = _validator._integerValue;
		_an_ok = _validator._attributeOK;

		// The lower and upper bounds are both 12, so month 12 is the only accepted value and 11
		// fails.
		_luna = _validator.nextAttributeInInterval(12L, 12L, "luna", 0, 1,
				1);
		_luna_f = _validator._integerValue;
		_luna_ok = _validator._attributeOK;

		// la extragerea valorilor se citesc doar an si luna

		if (_validator._extractValuesFlag == 1)
			return;

		// Reached on every full validation, so each record checked here gets error RS asking for
		// the latest program version, whatever its attributes hold.
		_validator.addError(1, "RS", "", "Folositi ultima versiune de program");

		_nume_decl = _validator.nextAttribute("nume_decl", 75, 4,
				1);
		_nume_decl_ok = _validator._attributeOK;

		_pren_decl = _validator.nextAttribute("pren_decl", 75, 4,
				1);
		_pren_decl_ok = _validator._attributeOK;

		_func_decl = _validator.nextAttribute("func_decl", 50, 4,
				1);
		_func_decl_ok = _validator._attributeOK;

		_d_rec = _validator.nextAttributeInInterval(0L, 1L, "d_rec", 0, 1,
				1);
		_d_rec_f = _validator._integerValue;
		_d_rec_ok = _validator._attributeOK;

		_den_L = _validator.nextAttribute("den_L", 200, 4, 1);
		_den_L_ok = _validator._attributeOK;

		_cif = _validator.nextAttributeAsCif("cif", 1);
		_cif_ok = _validator._attributeOK;

		// RS_L accepts 1 or 2, and aggregation uses its integer value to decide whether judet_L or
		// tara_L must be present.
		_RS_L = _validator.nextAttributeInInterval(1L, 2L, "RS_L", 0, 1,
				1);
		_RS_L_f = _validator._integerValue;
		_RS_L_ok = _validator._attributeOK;

		// The county code must come from _params._listaCodJud; this call and the address and
		// contact reads below pass 0 as the last argument, while the declarant and name fields
		// above pass 1.
		_judet_L = _validator.nextAttributeInList(_params._listaCodJud, "judet_L", 0,
				1, 0);
		_judet_L_f = _validator._integerValue;
		_judet_L_ok = _validator._attributeOK;

		_cod_localit_L = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_6,
				"cod_localit_L", 0, 1, 0);
		_cod_localit_L_f = _validator._integerValue;
		_cod_localit_L_ok = _validator._attributeOK;

		_cod_strada_L = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_5, "cod_strada_L",
				0, 1, 0);
		_cod_strada_L_f = _validator._integerValue;
		_cod_strada_L_ok = _validator._attributeOK;

		_localit_L = _validator.nextAttribute("localit_L", 100, 4,
				1);
		_localit_L_ok = _validator._attributeOK;

		_strada_L = _validator.nextAttribute("strada_L", 100, 4,
				1);
		_strada_L_ok = _validator._attributeOK;

		_nr_L = _validator.nextAttribute("nr_L", 10, 4, 1);
		_nr_L_ok = _validator._attributeOK;

		_tara_L = _validator.nextAttributeInList(_params._listaTari, "tara_L", 2, 4,
				0);
		_tara_L_ok = _validator._attributeOK;

		_adresa_L = _validator.nextAttribute("adresa_L", 200, 4,
				0);
		_adresa_L_ok = _validator._attributeOK;

		_codp_L = _validator.nextAttribute("codp_L", 6, 4, 0);
		_codp_L_ok = _validator._attributeOK;

		_tel_L = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_10, "tel_L",
				0, 1, 0);
		_tel_L_f = _validator._integerValue;
		_tel_L_ok = _validator._attributeOK;

		_email_L = _validator.nextAttribute("email_L", 200, 4,
				0);
		_email_L_ok = _validator._attributeOK;

		_ufisc_L = _validator.nextAttributeInList(_params._ufisc, "ufisc_L", 6, 4,
				0);
		_ufisc_L_ok = _validator._attributeOK;

		endValidation(pindex);
	}

	@Override
	public void aggregation(int pindex) {
		// With RS_L equal to 1, a missing judet_L records R8a; the @0@ and @1@ placeholders are
		// filled with the RS_L and judet_L values.
		if (_RS_L_f == 1 && _judet_L == null) {
			_validator.addError(1, "R8a", // codul regulii
					"", // identificator
					_validator.fillParams("RS_L (@0@) este 1, atunci judet_L (@1@) trebuie sa fie completat",
							new Object[] { _RS_L, _judet_L }));
		}
		System.out.println("judet_L" + _judet_L);
		// With RS_L equal to 2, a missing tara_L records R8e; an _RS_L_f of 0, its value after
		// initialization, triggers neither rule.
		if (_RS_L_f == 2 && _tara_L == null) {
			_validator.addError(1, "R8e", // codul regulii
					"", // identificator
					_validator.fillParams("RS_L (@0@) este 2, atunci tara_L (@1@) trebuie sa fie completat",
							new Object[] { _RS_L, _tara_L }));
		}

		// A cif of 13 characters starting with 9 counts as a NIF and then needs ufisc_L; this test
		// and the next are exact complements, so at most one of R9.1 and R9.2 fires.
		if (_cif.startsWith("9") && _cif.length() == 13 && _ufisc_L == null)
			_validator.addError(1, "R9.1", "",
					_validator.fillParams(" campul 'Organ fiscal competent' trebuie completat "
							+ "daca cui-ul este un NIF", new Object[] {}));

		// Any other cif, for example 8 characters, or 13 starting with 1, must leave ufisc_L
		// empty.
		if ((!_cif.startsWith("9") || _cif.length() != 13) && _ufisc_L != null)
			_validator.addError(1, "R9.2", "",
					_validator.fillParams(
							" campul 'Organ fiscal competent' nu trebuie completat " + "daca cui-ul nu este un NIF",
							new Object[] {}));
	}

	@Override
	public void initialization() {

		// Strings go back to null, numbers to 0 and flags to false, so aggregation never sees the
		// previous record's values.
		_listaPerechiUnicitate.clear();

		_an = null;
		_an_f = 0;
		_an_ok = false;

		_luna = null;
		_luna_f = 0;
		_luna_ok = false;

		_nume_decl = null;
		_nume_decl_ok = false;

		_pren_decl = null;
		_pren_decl_ok = false;

		_func_decl = null;
		_func_decl_ok = false;

		_d_rec = null;
		_d_rec_f = 0;
		_d_rec_ok = false;

		_den_L = null;
		_den_L_ok = false;

		_cif = null;
		_cif_ok = false;

		_RS_L = null;
		_RS_L_f = 0;
		_RS_L_ok = false;

		_judet_L = null;
		_judet_L_f = 0;
		_judet_L_ok = false;

		_cod_localit_L = null;
		_cod_localit_L_f = 0;
		_cod_localit_L_ok = false;

		_cod_strada_L = null;
		_cod_strada_L_f = 0;
		_cod_strada_L_ok = false;

		_localit_L = null;
		_localit_L_ok = false;

		_strada_L = null;
		_strada_L_ok = false;

		_nr_L = null;
		_nr_L_ok = false;

		_tara_L = null;
		_tara_L_ok = false;

		_adresa_L = null;
		_adresa_L_ok = false;

		_codp_L = null;
		_codp_L_ok = false;

		_tel_L = null;
		_tel_L_f = 0;
		_tel_L_ok = false;

		_email_L = null;
		_email_L_ok = false;

		_ufisc_L = null;
		_ufisc_L_ok = false;
	}

}
