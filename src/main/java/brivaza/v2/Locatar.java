/*
 * Validates one element's attributes in two phases: checkTag reads every attribute in a fixed
 * order through the shared validator and copies each one's text, parsed number and ok flag into
 * the matching fields. aggregation then applies rules that span several attributes, reading the
 * parsed numbers and a uniqueness set held by the grandparent object. initialization sets every
 * attribute field back to null, zero or false.
 */
package brivaza.v2;

import dec.DECConst;

import java.util.Set;
import java.util.TreeSet;

public class Locatar extends DataObjectRoot {
    public static final int TAG_COUNT = 1;
    public static final int ID_INT_LOCATAR = 0;
    Set<String> _obligUnica = new TreeSet<>();
    // atribute
    String _ID_locatar;          long   _ID_locatar_f;      boolean _ID_locatar_ok;
    /**
     * Each attribute keeps its raw text and its validator verdict in an _ok flag; attributes read
     * by an interval or list check also keep the parsed number in a _f field, which the rules in
     * aggregation compare.
     */
    String _den_Ch;                                         boolean _den_Ch_ok;
    String _cif_Ch;                                         boolean _cif_Ch_ok;
    String _RS_Ch;               long   _RS_Ch_f;           boolean _RS_Ch_ok;
    String _judet_Ch;            long   _judet_Ch_f;        boolean _judet_Ch_ok;
    String _cod_localit_Ch;      long   _cod_localit_Ch_f;  boolean _cod_localit_Ch_ok;
    String _cod_strada_Ch;       long   _cod_strada_Ch_f;   boolean _cod_strada_Ch_ok;
    String _localit_Ch;                                     boolean _localit_Ch_ok;
    String _strada_Ch;                                      boolean _strada_Ch_ok;
    String _nr_Ch;                                          boolean _nr_Ch_ok;
    String _tara_Ch;                                        boolean _tara_Ch_ok;
    String _adresa_Ch;                                      boolean _adresa_Ch_ok;
    String _codp_Ch;                                        boolean _codp_Ch_ok;
    String _tel_Ch;              long   _tel_Ch_f;          boolean _tel_Ch_ok;
    String _email_Ch;                                       boolean _email_Ch_ok;
    // constructor
    public Locatar(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }
    // validare atribute
    @Override
    public void checkTag(int pindex) {
        // startValidation and endValidation bracket the reads with the same pindex, so every
        // nextAttribute call here must stay between them.
        startValidation(pindex);
        // The validator reports each read through _integerValue and _attributeOK, which the next
        // read overwrites, so both must be copied on the line right after the call they belong to.
        _ID_locatar = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_8, "ID_locatar", 0, 1, 1);
        _ID_locatar_f = _validator._integerValue; _ID_locatar_ok = _validator._attributeOK;
        _den_Ch = _validator.nextAttribute("den_Ch", 200, 4, 1);
        _den_Ch_ok = _validator._attributeOK;
        _cif_Ch = _validator.nextAttributeAsCif("cif_Ch", 0);
        _cif_Ch_ok = _validator._attributeOK;
        // ID_locatar, den_Ch and RS_Ch pass 1 as the last argument, while every other attribute in
        // this method passes 0.
        _RS_Ch = _validator.nextAttributeInInterval(1L, 2L, "RS_Ch", 0, 1, 1);
        _RS_Ch_f = _validator._integerValue; _RS_Ch_ok = _validator._attributeOK;
        // judet_Ch is checked against the code list in _params._listaCodJud instead of a numeric
        // interval, yet its number is still taken from _integerValue.
        _judet_Ch = _validator.nextAttributeInList(_params._listaCodJud, "judet_Ch", 0, 1, 0);
        _judet_Ch_f = _validator._integerValue; _judet_Ch_ok = _validator._attributeOK;
        _cod_localit_Ch = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_6, "cod_localit_Ch", 0, 1, 0);
        _cod_localit_Ch_f = _validator._integerValue; _cod_localit_Ch_ok = _validator._attributeOK;
        _cod_strada_Ch = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_5, "cod_strada_Ch", 0, 1, 0);
        _cod_strada_Ch_f = _validator._integerValue; _cod_strada_Ch_ok = _validator._attributeOK;
        _localit_Ch = _validator.nextAttribute("localit_Ch", 100, 4, 0);
        _localit_Ch_ok = _validator._attributeOK;
        _strada_Ch = _validator.nextAttribute("strada_Ch", 100, 4, 0);
        _strada_Ch_ok = _validator._attributeOK;
        _nr_Ch = _validator.nextAttribute("nr_Ch", 10, 4, 0);
        _nr_Ch_ok = _validator._attributeOK;
        _tara_Ch = _validator.nextAttribute("tara_Ch", 2, 4, 0);
        _tara_Ch_ok = _validator._attributeOK;
        _adresa_Ch = _validator.nextAttribute("adresa_Ch", 200, 4, 0);
        _adresa_Ch_ok = _validator._attributeOK;
        _codp_Ch = _validator.nextAttribute("codp_Ch", 6, 4, 0);
        _codp_Ch_ok = _validator._attributeOK;
        _tel_Ch = _validator.nextAttributeInInterval(DECConst.LONG_0, DECConst.LONG_10, "tel_Ch", 0, 1, 0);
        _tel_Ch_f = _validator._integerValue; _tel_Ch_ok = _validator._attributeOK;
        _email_Ch = _validator.nextAttributeEmail("email_Ch", 200, 0);
        _email_Ch_ok = _validator._attributeOK;

        endValidation(pindex);
    }

    // validari intre atribute
    @Override
    public void aggregation(int pindex) {
        // The uniqueness set lives on the grandparent, cast to C168, so instances under the same
        // grandparent all add to and test one shared set.
        C168 xmlroot = (C168) this._parent._parent;

        // cif valid - daca RS_Ch = 1
        if (_RS_Ch_f == 1 && _cif_Ch != null) {
            if (_cif_Ch.length() <= 10) {
                // A nonzero result from checkCUI or checkNIF is taken as a failed check.
                if (_validator.checkCUI(_cif_Ch) != 0)
                    _validator.addError(1, "R44_cui", "", _validator.fillParams("cif_Ch(@0@) CUI invalid ", new Object[]{_cif_Ch}));
            } else {
                if (_cif_Ch.length() == 13) {
                    if (_validator.checkNIF(_cif_Ch) != 0)
                        _validator.addError(1, "R44_nif", "", _validator.fillParams("cif_Ch(@0@) NIF invalid", new Object[]{_cif_Ch}));
                } else
                    _validator.addError(1, "R44_lung", "", _validator.fillParams("cif_Ch(@0@) CIF incorect", new Object[]{_cif_Ch}));
            }
        }

        // valid judet - daca RS_Ch = 1
        if (_RS_Ch_f == 1 && _judet_Ch == null)
            _validator.addError(1, "R46", "", _validator.fillParams("Daca RS_Ch (@0@) este 1, atunci judet_Ch (@1@) trebuie sa fie completat", new Object[]{_RS_Ch, _judet_Ch}));

        // valid tara - daca RS_Ch = 2
        if (_RS_Ch_f == 2 && _tara_Ch == null)
            _validator.addError(1, "R52", "", _validator.fillParams("RS_Ch (@0@) este 2, atunci tara_Ch (@1@) trebuie sa fie completat", new Object[]{_RS_Ch, _tara_Ch}));

        // unicitate - pt fiecare instanta din XML
        if (_cif_Ch != null && _ID_locatar != null && _den_Ch != null) {
            // The three values are joined with a pipe, so cif_Ch "123", ID_locatar "1" and den_Ch
            // "X" give the key "123|1|X".
            String cheie = _cif_Ch + "|" + _ID_locatar + "|" + _den_Ch;
            // The first occurrence of a key is stored and any later one only raises RUnicitate;
            // initialization does not touch this set, so keys persist across elements.
            if (xmlroot._listaPerechiUnicitate.contains(cheie))
                _validator.addError(1, "RUnicitate", "ERR \u2013 nu puteti avea mai multe aparitii pentru tripleta (cif_Ch + ID_locatar + den_Ch)"
                        , _validator.fillParams("tripleta (cif_Ch (@0@), ID_locatar (@1@), den_Ch (@2@)) nu este unica", new Object[]{_cif_Ch, _ID_locatar, _den_Ch}));
            else
                xmlroot._listaPerechiUnicitate.add(cheie);
        }
    }

    @Override
    public void initialization() {
        // Resets the per-element state to null, zero or false; the uniqueness set on the
        // grandparent is left as it is.
        _ID_locatar = null;        _ID_locatar_f = 0;  _ID_locatar_ok = false;
        _den_Ch = null;                                             _den_Ch_ok = false;
        _cif_Ch = null;                                             _cif_Ch_ok = false;
        _RS_Ch = null;            _RS_Ch_f = 0;                     _RS_Ch_ok = false;
        _judet_Ch = null;         _judet_Ch_f = 0;                  _judet_Ch_ok = false;
        _cod_localit_Ch = null;   _cod_localit_Ch_f = 0;            _cod_localit_Ch_ok = false;
        _cod_strada_Ch = null;    _cod_strada_Ch_f = 0;             _cod_strada_Ch_ok = false;
        _localit_Ch = null;                                         _localit_Ch_ok = false;
        _strada_Ch = null;                                          _strada_Ch_ok = false;
        _nr_Ch = null;                                              _nr_Ch_ok = false;
        _tara_Ch = null;                                            _tara_Ch_ok = false;
        _adresa_Ch = null;                                          _adresa_Ch_ok = false;
        _codp_Ch = null;                                            _codp_Ch_ok = false;
        _tel_Ch = null;           _tel_Ch_f = 0;                    _tel_Ch_ok = false;
        _email_Ch = null;                                           _email_Ch_ok = false;

    }

}
