package brivaza.v1;

import brivaza.Parameters;

/**
 * Clasa generica pentru optimizarea validarii
 */
public abstract class DataObjectRoot {
  /** Referinta spre 168 validator */
  ValidatorImpl _validator;
  /** Referinta spre parametri 168 */
  Parameters _params;
  /** Parintele obiectului */
  DataObjectRoot _parent;
  /** Lista AtribList utilizata pentru optimizarea validarii */
  Object [] _attribFullList;

  /**
   * Constructorul
   * @param v ValidatorImpl referinta spre validator
   * @param p DataObjectRoot parintele
   * @param count int numarul de tag-uri
   */
  public DataObjectRoot(ValidatorImpl v, DataObjectRoot p, int count) {
    _validator = v;
    _parent = p;
    setParams();

    if (count == 0) {
      count = 1;
    }
    _attribFullList = new Object[count];
  }

  /**
   * Initializeaza lista de atribute a validatorului pentru tag-ul dat
   * @param pindex int
   */
  protected void startValidation(int pindex) {
    _validator.initializeAtribList(_attribFullList[pindex]);
  }

  /**
   * Retine lista de atribute rezultata din validarea tag-ului dat
   * @param pindex int
   */
  protected void endValidation(int pindex) {
    Object retValue = _validator.finalizeAttribCheck();

    if (retValue != null) {
      _attribFullList[pindex] = retValue;
    }
  }

  /**
   * Valideaza atributele tag-ului dat
   * @param pindex int
   */
  public abstract void checkTag(int pindex);

  /**
   * Validarile intre atribute, la sfarsitul tag-ului dat
   * @param pindex int
   */
  public abstract void aggregation(int pindex);

  /**
   * Reseteaza valorile obiectului inaintea unui nou tag
   */
  public abstract void initialization();

  /**
   * Preia parametrii din validator
   */
  public void setParams() {
    _params = (Parameters)_validator.getParams();
    _params._indexOfPair = _validator._info._indexOfPair;
  }
}
