package brivaza.v2;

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
    // _validator must be set before setParams, which reads the params and _info through it.
    _validator = v;
    _parent = p;
    setParams();

    // A count of 0 is raised to 1, so index 0 always exists in the attribute list.
    if (count == 0) {
      count = 1;
    }

    _attribFullList = new Object[count];
    for (int i = 0; i < count; i++) {
      // Each slot starts null, so startValidation passes null for a tag index validated for the
      // first time.
      _attribFullList[i] = null;
    }
  }

  /**
   * Constructorul fara param max
   * @param v ValidatorImpl referinta spre validator
   * @param p DataObjectRoot parintele
   */
  public DataObjectRoot(ValidatorImpl v, DataObjectRoot p){
    this(v, p, 1);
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

    // A null result keeps the list stored earlier for this index instead of clearing it.
    if (retValue != null) {
      _attribFullList[pindex] = retValue;
    }
  }

  /**
   * seteaza referinta de parinte
   * @param v DataObjectRoot
   */
  public void setParent(DataObjectRoot v) {
    _parent = v;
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
    // Copies the validator's current _indexOfPair into the params object each time an object is
    // built or setParams is called.
    _params._indexOfPair = _validator._info._indexOfPair;
  }
}
