/*
 * Validates one element's attributes in two phases: checkTag reads each attribute in a fixed order
 * from the shared validator and stores its text, parsed integer or real value and ok flag.
 * aggregation then checks rules between attributes, comparing cif_P with the _cif held by the
 * grandparent object and testing presence, ranges and exclusions among the stored values.
 * initialization sets every attribute field back to null, zero or false.
 */
package brivaza.v2;

import dec.DECConst;

public class Locator extends DataObjectRoot {
    public static final int TAG_COUNT = 1;
    public static final int ID_INT_LOCATOR = 0;
    // atribute
    String _ID_locator;           long   _ID_locator_f;          boolean _ID_locator_ok;
    String _d_decl;               long   _d_decl_f;              boolean _d_decl_ok;
    String _den_P;                                               boolean _den_P_ok;
    String _cif_P;                long   _cif_P_f;               boolean _cif_P_ok;
    String _calit_locator_P;      long   _calit_locator_P_f;     boolean _calit_locator_P_ok;
    String _tip_locator_P;        long   _tip_locator_P_f;       boolean _tip_locator_P_ok;
    String _RS_P;                 long   _RS_P_f;                boolean _RS_P_ok;
    String _judet_P;              long   _judet_P_f;             boolean _judet_P_ok;
    String _cod_localit_P;        long   _cod_localit_P_f;       boolean _cod_localit_P_ok;
    String _cod_strada_P;         long   _cod_strada_P_f;        boolean _cod_strada_P_ok;
    String _localit_P;                                           boolean _localit_P_ok;
    String _strada_P;                                            boolean _strada_P_ok;
    String _nr_P;                                                boolean _nr_P_ok;
    String _tara_P;                                              boolean _tara_P_ok;
    String _adresa_P;                                            boolean _adresa_P_ok;
    String _codp_P;                                              boolean _codp_P_ok;
    String _tel_P;                long   _tel_P_f;               boolean _tel_P_ok;
    String _email_P;                                             boolean _email_P_ok;
    String _ufisc_P;                                             boolean _ufisc_P_ok;
    String _fractie_n1P;          long   _fractie_n1P_f;         boolean _fractie_n1P_ok;
    String _fractie_n2P;          long   _fractie_n2P_f;         boolean _fractie_n2P_ok;
    String _proc_n3P;             double _proc_n3P_f;            boolean _proc_n3P_ok;
    String _proc_n4P;             double _proc_n4P_f;            boolean _proc_n4P_ok;

    // constructor
    public Locator(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }
    // validare
    @Override
    public void checkTag(int pindex) {
        // startValidation and endValidation take the same pindex and enclose all the reads, so new
        // attributes must be read between them.
        startValidation(pindex);
        // After each read the validator holds that attribute's parsed value and verdict only until
        // the next read, which is why every value is copied on the following line.
        _ID_locator = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_8, "ID_locator", 0, 1, 1);
        _ID_locator_f  = _validator._integerValue;        _ID_locator_ok = _validator._attributeOK;
        _d_decl = _validator.nextAttributeInInterval(0L, 1L, "d_decl", 0, 1, 0);
        _d_decl_f  = _validator._integerValue;        _d_decl_ok = _validator._attributeOK;
        // ID_locator and den_P pass 1 as the last argument; every other read in this method passes
        // 0 there.
        _den_P = _validator.nextAttribute("den_P", 200, 4, 1);
        _den_P_ok = _validator._attributeOK;
        // nextAttributeAsCif is called with 1 here, and its numeric result is kept in _cif_P_f.
        _cif_P = _validator.nextAttributeAsCif("cif_P", 1);
        _cif_P_f  = _validator._integerValue;        _cif_P_ok = _validator._attributeOK;
        _calit_locator_P = _validator.nextAttributeInInterval(0L, 1L, "calit_locator_P", 0, 1, 0);
        _calit_locator_P_f = _validator._integerValue;        _calit_locator_P_ok = _validator._attributeOK;
        _tip_locator_P = _validator.nextAttributeInInterval(1L, 3L, "tip_locator_P", 0, 1, 0);
        _tip_locator_P_f  = _validator._integerValue;        _tip_locator_P_ok = _validator._attributeOK;
        _RS_P = _validator.nextAttributeInInterval(1L, 2L, "RS_P", 0, 1, 0);
        _RS_P_f  = _validator._integerValue;        _RS_P_ok = _validator._attributeOK;
        // judet_P and ufisc_P are checked against lists held in _params rather than numeric
        // intervals.
        _judet_P = _validator.nextAttributeInList(_params._listaCodJud, "judet_P", 0, 1, 0);
        _judet_P_f  = _validator._integerValue;        _judet_P_ok = _validator._attributeOK;
        _cod_localit_P = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_6, "cod_localit_P", 0, 1, 0);
        _cod_localit_P_f  = _validator._integerValue;        _cod_localit_P_ok = _validator._attributeOK;
        _cod_strada_P = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_5, "cod_strada_P", 0, 1, 0);
        _cod_strada_P_f  = _validator._integerValue;        _cod_strada_P_ok = _validator._attributeOK;
        _localit_P = _validator.nextAttribute("localit_P", 100, 4, 0);
        _localit_P_ok = _validator._attributeOK;
        _strada_P = _validator.nextAttribute("strada_P", 100, 4, 0);
        _strada_P_ok = _validator._attributeOK;
        _nr_P = _validator.nextAttribute("nr_P", 10, 4, 0);
        _nr_P_ok = _validator._attributeOK;
        _tara_P = _validator.nextAttribute("tara_P", 2, 4, 0);
        _tara_P_ok = _validator._attributeOK;
        _adresa_P = _validator.nextAttribute("adresa_P", 200, 4, 0);
        _adresa_P_ok = _validator._attributeOK;
        _codp_P = _validator.nextAttribute("codp_P", 6, 4, 0);
        _codp_P_ok = _validator._attributeOK;
        _tel_P = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_10, "tel_P", 0, 1, 0);
        _tel_P_f  = _validator._integerValue;        _tel_P_ok = _validator._attributeOK;
        _email_P = _validator.nextAttributeEmail("email_P", 200, 0);
        _email_P_ok = _validator._attributeOK;
        _ufisc_P = _validator.nextAttributeInList(_params._ufisc, "ufisc_P", 6, 4, 0);
        _ufisc_P_ok = _validator._attributeOK;
        _fractie_n1P = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_3, "fractie_n1P", 0, 1, 0);
        _fractie_n1P_f  = _validator._integerValue;        _fractie_n1P_ok = _validator._attributeOK;
        _fractie_n2P = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_3, "fractie_n2P", 0, 1, 0);
        _fractie_n2P_f  = _validator._integerValue;        _fractie_n2P_ok = _validator._attributeOK;
        // Both percentages are read with nextAttributeDblPattern, so their values come from
        // _realValue, not _integerValue, and are stored as doubles.
        _proc_n3P = _validator.nextAttributeDblPattern(0.0, null, 3, 2, "proc_n3P", 0);
        _proc_n3P_f  = _validator._realValue;    _proc_n3P_ok = _validator._attributeOK;
        _proc_n4P = _validator.nextAttributeDblPattern(0.0, null, 3, 2, "proc_n4P", 0);
        _proc_n4P_f  = _validator._realValue;    _proc_n4P_ok = _validator._attributeOK;

        endValidation(pindex);
    }

    // validari intre atribute
    @Override
    public void aggregation(int pindex) {
        // The grandparent is cast to C168 to reach its _cif, the value that cif_P is compared
        // with.
        C168 xmlroot = (C168) this._parent._parent;

        // valid calit_locator_P - calit_locator_P = 1 <-> cif_P == cif
        if (_cif_P != null) {
            if (_calit_locator_P_f != 0 && !_cif_P.equals(xmlroot._cif)) {
                _validator.addError(1, "R60.1", "", _validator.fillParams
                        (" calit_locator_P=0 daca cif_P (@0@) este diferit de cif (@1@)", new Object[]{_cif_P, xmlroot._cif}));
            }
            if (_calit_locator_P_f != 1 && _cif_P.equals(xmlroot._cif)) {
                _validator.addError(1, "R60.2", "", _validator.fillParams
                        ("calit_locator_P=1 daca cif_P (@0@) este egal cu cif (@1@)", new Object[]{_cif_P, xmlroot._cif}));
            }
        }

        // valid judet - RS_P = 1 -> judet_P
        if (_RS_P_f == 1 && _judet_P == null) {
            _validator.addError(1, "R66", "", _validator.fillParams("Daca  RS_P=1 , atunci judet_P (@0@) trebuie completat", new Object[]{_judet_P}));
        }

        // valid cod_localit_P - RS_P = 1 -> cod_localit_P
        if (_RS_P_f == 1 && _cod_localit_P == null) {
            _validator.addError(1, "R67", "", _validator.fillParams("Daca  RS_P=1 , atunci cod_localit_P (@0@) trebuie completat", new Object[]{_cod_localit_P}));
        }

        // valid cod_strada_P - RS_P = 1 -> cod_strada_P
        if (_RS_P_f == 1 && _cod_strada_P == null) {
            _validator.addError(1, "R68", "", _validator.fillParams("Daca  RS_P=1 , atunci cod_strada_P  (@0@) trebuie completat", new Object[]{_cod_strada_P}));
        }

        // valid tara_P - tara_P completat doar daca RS_P = 2
        if (_RS_P_f != 2 && _tara_P != null) {
            _validator.addError(1, "R72", "", _validator.fillParams("Daca  RS_P=2 , atunci tara_P (@0@) trebuie completat", new Object[]{_tara_P}));
        }

        // valid ufisc_P - cif_P de 13 cifre care incepe cu 9 -> ufisc_P completat
        if (_ufisc_P == null && _cif_P != null &&  _cif_P.length() == 13 && _cif_P.startsWith("9")) {
            _validator.addError(1, "R77", "", _validator.fillParams("Daca substr(cui,1)=9 si  length(cui)=13 atunci ufisc_P#null (@0@)", new Object[]{_ufisc_P}));
        }
            // valid ufisc_P - altfel ufisc_P necompletat
        if (_ufisc_P != null && _cif_P != null && (_cif_P.length() != 13 || (_cif_P.length() == 13 && !_cif_P.startsWith("9")))) {
            _validator.addError(1, "R77", "", _validator.fillParams("Daca substr(cui,1) !=9 si  length(cui)!=13 atunci ufisc_P=null (@0@)", new Object[]{_ufisc_P}));
        }

        // valid fractii & procent - fractia & proc sunt nenule simultan
        if (_fractie_n1P != null && _fractie_n2P != null && _proc_n3P != null) {
            _validator.addError(1, "R78", "", _validator.fillParams("fractie_n1P, fractie_n2P si proc_n3P se exclud reciproc", new Object[0]));
        }
        // R79
        if (_fractie_n1P != null && _fractie_n2P != null && _fractie_n1P_f > _fractie_n2P_f) {
            _validator.addError(1, "R79", "", _validator.fillParams("fractie_n1P (@0@) < fractie_n2P (@1@)", new Object[]{_fractie_n1P, _fractie_n2P}));
        }
        // R81
        if (_proc_n3P != null && _proc_n3P_f > 100) {
            _validator.addError(1, "R81", "", _validator.fillParams("proc_n3P (@0@) <=100", new Object[]{_proc_n3P}));
        }

    }

    @Override
    public void initialization() {
        // Resets every attribute's text, number and flag; rules in aggregation read these fields,
        // so a value left from an earlier element would change their outcome.
        _ID_locator = null;      _ID_locator_f = 0;         _ID_locator_ok = false;
        _d_decl = null;          _d_decl_f = 0;         _d_decl_ok = false;
        _den_P = null;                                    _den_P_ok = false;
        _cif_P = null;           _cif_P_f = 0;             _cif_P_ok = false;
        _calit_locator_P = null; _calit_locator_P_f = 0;   _calit_locator_P_ok = false;
        _tip_locator_P = null;   _tip_locator_P_f  = 0;    _tip_locator_P_ok = false;
        _RS_P = null;            _RS_P_f = 0;              _RS_P_ok = false;
        _judet_P = null;         _judet_P_f  = 0;          _judet_P_ok = false;
        _cod_localit_P = null;   _cod_localit_P_f  = 0;    _cod_localit_P_ok = false;
        _cod_strada_P = null;    _cod_strada_P_f  = 0;     _cod_strada_P_ok = false;
        _localit_P = null;                                 _localit_P_ok = false;
        _strada_P = null;                                  _strada_P_ok = false;
        _nr_P = null;                                      _nr_P_ok = false;
        _tara_P = null;                                    _tara_P_ok = false;
        _adresa_P = null;                                  _adresa_P_ok = false;
        _codp_P = null;                                    _codp_P_ok = false;
        _tel_P = null;           _tel_P_f  = 0;            _tel_P_ok = false;
        _email_P = null;                                   _email_P_ok = false;
        _ufisc_P = null;                                   _ufisc_P_ok = false;
        _fractie_n1P = null;     _fractie_n1P_f  = 0;      _fractie_n1P_ok = false;
        _fractie_n2P = null;     _fractie_n2P_f  = 0;      _fractie_n2P_ok = false;
        _proc_n3P = null;        _proc_n3P_f  = 0;         _proc_n3P_ok = false;
        _proc_n4P = null;        _proc_n4P_f  = 0;         _proc_n4P_ok = false;
    }

}
