/*
 * Validates and collects a C168 declaration made of one root element, contract elements, and
 * locatar and locator elements opened inside a contract, driven by start and end tag callbacks
 * from the DECValidatorRoot base class. The constructor registers the element table, the ordering
 * rules and the namespace, and initializareDocument preallocates one pooled object per allowed
 * occurrence, which later documents reuse. Start tags prepare and check the pool slot at the
 * current counter and, when _writeDB is set, insert it into the database; end tags aggregate that
 * slot and only then advance the counter. On the root end tag, when writing to the database with
 * no errors, the final database checks yield a file name, and the zip (if present) and the pdf are
 * sent over SSH before the closing database step. finalizareDocument then copies the collected
 * values into an Info object, one array per repeated field.
 */
package brivaza.v2;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;
import dec.Params;

import java.io.File;

public class ValidatorImpl extends DECValidatorRoot
{
	static final String DEC_NAMESPACE = "mfp:anaf:dgti:c168:declaratie:v3";
	
	/**
	 * Tag ids serve as the case labels in validareStartTag and validareEndTag and as the ids in
	 * both tables below, so each value must stay unique.
	 */
	static final int ID_C168 = 0;
	static final int ID_CONTRACT = 1;
    /**
     * Contract pool size: initializareDocument allocates exactly this many Contract objects, and
     * the contract descriptor uses the same bound.
     */
    static final int MAX_OCC_CONTRACT = 100;
	static final int ID_LOCATAR = 2;
    /**
     * Pool sizes for locatar and locator slots; these count across the whole document, not per
     * contract, because _cntLocatar and _cntLocator are reset only at the root start tag.
     */
    static final int MAX_OCC_LOCATAR = 10000;
	static final int ID_LOCATOR = 3;
    static final int MAX_OCC_LOCATOR = 10000;

	/**
	 * Element descriptors passed to init in the constructor, pairing each element name with the id
	 * that the validare methods switch on.
	 */
	private static DECTag[] _taguri =
	{
		new DECTag("c168"    ,ID_C168,1,1,true)
		,new DECTag("contract"    ,ID_CONTRACT,1,MAX_OCC_CONTRACT,true)
		,new DECTag("locatar"    ,ID_LOCATAR,1,MAX_OCC_CONTRACT,false)
		,new DECTag("locator"    ,ID_LOCATOR,1,MAX_OCC_CONTRACT,false)
	};

	/**
	 * Ordering rules passed to init; each entry is a long built by a base-class helper from one or
	 * two tag ids and whether the start or the end of each tag is meant.
	 */
	private static long[] _tabelPrecedenta =
	{
		start(ID_C168),
		startStart(ID_CONTRACT,ID_C168),
		startEnd(ID_CONTRACT,ID_CONTRACT),
		startStart(ID_LOCATAR,ID_CONTRACT),
		startEnd(ID_LOCATAR,ID_LOCATAR),
		startEnd(ID_LOCATOR,ID_LOCATAR),
		startEnd(ID_LOCATOR,ID_LOCATOR),
		endEnd(ID_C168,ID_CONTRACT),
		endEnd(ID_CONTRACT,ID_LOCATOR),
		endStart(ID_LOCATAR,ID_LOCATAR),
		endStart(ID_LOCATOR,ID_LOCATOR)
	};

	/**
	 * Set only by getDbAccess; once it is set, finalizareDocument leaves Info untouched, and the
	 * database calls in the tag handlers and endDeclaratie go through it.
	 */
	private DbAccessImpl _dbObj = null;
	/**
	 * Pooled element objects, allocated once by initializareDocument and reused for every
	 * document; slot i of each array holds the i-th occurrence of that element in the current
	 * document.
	 */
	C168 _c168 = null;
	Contract[] _contract = null;
	Locatar[] _locatar = null;
	Locator[] _locator = null;
	/**
	 * Completed occurrences of each element; reset at the root start tag and raised only at an
	 * element's end tag, so while an element is open its counter is also the index of its slot.
	 * Example: between the second contract's start and end tags _cntContract is 1.
	 */
	int _cntContract;
	int _cntLocatar;
	int _cntLocator;

	public ValidatorImpl()
	{
		// Registers the element table, the ordering rules and the namespace with the base class
		// before any document is parsed.
		init(_taguri,_tabelPrecedenta,DEC_NAMESPACE);
	}

	/**
	 * The first call builds the pools (one C168 plus MAX_OCC_CONTRACT, MAX_OCC_LOCATAR and
	 * MAX_OCC_LOCATOR objects); later calls only run setParams on every pooled object, so the same
	 * objects and references carry over between documents.
	 */
	public void initializareDocument()
	{
		if (_c168 == null)
		{
			_c168 = new C168(this, null);
			_contract = new Contract[MAX_OCC_CONTRACT];
			for(int occ = 0 ; occ < MAX_OCC_CONTRACT ; ++ occ)
			{
				// Contracts get the root as parent at construction, while locatar and locator
				// objects start without a parent and receive the open contract in
				// validareStartTag.
				_contract[occ] = new Contract(this, _c168);
			}
			_locatar = new Locatar[MAX_OCC_LOCATAR];
			for(int occ = 0 ; occ < MAX_OCC_LOCATAR ; ++ occ)
			{
				_locatar[occ] = new Locatar(this, null);
			}
			_locator = new Locator[MAX_OCC_LOCATOR];
			for(int occ = 0 ; occ < MAX_OCC_LOCATOR ; ++ occ)
			{
				_locator[occ] = new Locator(this, null);
			}
		}
		else	
		{
			// The whole pool gets setParams, not only the slots filled by the previous document.
			_c168.setParams();
			for(int occ = 0 ; occ < MAX_OCC_CONTRACT ; ++ occ)
			{
				_contract[occ].setParams();
			}
			for(int occ = 0 ; occ < MAX_OCC_LOCATAR ; ++ occ)
			{
				_locatar[occ].setParams();
			}
			for(int occ = 0 ; occ < MAX_OCC_LOCATOR ; ++ occ)
			{
				_locator[occ].setParams();
			}
		}
	}

	/**
	 * Nothing is copied when a database object exists; with a nonzero _extractValuesFlag only the
	 * period fields are copied. Otherwise the root's values go into named Info fields and setValue
	 * entries, and each repeated field becomes an array with one entry per completed occurrence.
	 */
	public void finalizareDocument(Info info)
	{
		if (_dbObj != null)
		{
			// toate informatiile se iau din baze de date
			return;
		}

		// These period fields are filled even in extraction mode, before the flag check below, and
		// the period reuses the month value.
		info._tipPerioada 		= "L";
		info._an				= adjustString(_c168._an);
		info._luna				= adjustString(_c168._luna);
		info._perioada			= adjustString(_c168._luna);
		
		if (_extractValuesFlag != 0)
		{
			// valori ttrebuie doar intretinute si nu testate
			return;
		}

		// informatii generale
		info._numeDeclar		= adjustString(_c168._nume_decl);
		info._prenumeDeclar		= adjustString(_c168._pren_decl);
		info._functieDeclar		= adjustString(_c168._func_decl);
		info._rec				= adjustString(_c168._d_rec);
		info._cif				= adjustString(_c168._cif);
		info._adresa	 		= adjustString(_c168._adresa_L);
		info._telefon			= adjustString(_c168._tel_L);
		info._mail				= adjustString(_c168._email_L);
		// The control sum is the adjusted constant 0, not a value computed from the elements.
		info._sumaControl		= adjustString("0");

		// informatii specifice
		info.setValue("den_L",adjustString(_c168._den_L));
		info.setValue("tip_locator",adjustString(_c168._tip_locator));
		info.setValue("RS_L",adjustString(_c168._RS_L));
		info.setValue("judet_L",adjustString(_c168._judet_L));
		info.setValue("cod_localit_L",adjustString(_c168._cod_localit_L));
		info.setValue("cod_strada_L",adjustString(_c168._cod_strada_L));
		info.setValue("localit_L",adjustString(_c168._localit_L));
		info.setValue("strada_L",adjustString(_c168._strada_L));
		info.setValue("nr_L",adjustString(_c168._nr_L));
		info.setValue("tara_L",adjustString(_c168._tara_L));
		info.setValue("codp_L",adjustString(_c168._codp_L));
		info.setValue("ufisc_L",adjustString(_c168._ufisc_L));
		
		// Arrays are sized by _cntContract, the number of contract end tags seen, so only
		// completed occurrences are exported and slots left from an earlier, larger document are
		// ignored; with no contracts every array is empty.
		String[] proc_n4Values = new String[_cntContract];
		String[] ID_contractValues = new String[_cntContract];
		String[] bifa_modifValues = new String[_cntContract];
		String[] bifa_incetValues = new String[_cntContract];
		String[] nr_IValues = new String[_cntContract];
		String[] data_IValues = new String[_cntContract];
		String[] per1_CValues = new String[_cntContract];
		String[] per2_CValues = new String[_cntContract];
		String[] bifa_bunValues = new String[_cntContract];
		String[] judet_CValues = new String[_cntContract];
		String[] cod_localit_CValues = new String[_cntContract];
		String[] cod_strada_CValues = new String[_cntContract];
		String[] localit_CValues = new String[_cntContract];
		String[] strada_CValues = new String[_cntContract];
		String[] nr_CValues = new String[_cntContract];
		String[] adresa_CValues = new String[_cntContract];
		String[] codp_CValues = new String[_cntContract];
		String[] chirie1Values = new String[_cntContract];
		String[] moneda1Values = new String[_cntContract];
		String[] mobilValues = new String[_cntContract];
		String[] nr_MValues = new String[_cntContract];
		String[] data_MValues = new String[_cntContract];
		String[] per1_MValues = new String[_cntContract];
		String[] per2_MValues = new String[_cntContract];
		String[] chirie2Values = new String[_cntContract];
		String[] moneda2Values = new String[_cntContract];
		String[] nr_SValues = new String[_cntContract];
		String[] data_SValues = new String[_cntContract];
		String[] per1_SValues = new String[_cntContract];
		String[] per2_SValues = new String[_cntContract];
		String[] motiv_SValues = new String[_cntContract];
		
		// The same index is used in every array, so entry k under each key belongs to the k-th
		// contract.
		for(int occ = 0; occ < _cntContract; ++occ)
		{
			proc_n4Values[occ] = adjustString(_contract[occ]._proc_n4);
			ID_contractValues[occ] = adjustString(_contract[occ]._ID_contract);
			bifa_modifValues[occ] = adjustString(_contract[occ]._bifa_modif);
			bifa_incetValues[occ] = adjustString(_contract[occ]._bifa_incet);
			nr_IValues[occ] = adjustString(_contract[occ]._nr_I);
			data_IValues[occ] = adjustString(_contract[occ]._data_I);
			per1_CValues[occ] = adjustString(_contract[occ]._per1_C);
			per2_CValues[occ] = adjustString(_contract[occ]._per2_C);
			bifa_bunValues[occ] = adjustString(_contract[occ]._bifa_bun);
			judet_CValues[occ] = adjustString(_contract[occ]._judet_C);
			cod_localit_CValues[occ] = adjustString(_contract[occ]._cod_localit_C);
			cod_strada_CValues[occ] = adjustString(_contract[occ]._cod_strada_C);
			localit_CValues[occ] = adjustString(_contract[occ]._localit_C);
			strada_CValues[occ] = adjustString(_contract[occ]._strada_C);
			nr_CValues[occ] = adjustString(_contract[occ]._nr_C);
			adresa_CValues[occ] = adjustString(_contract[occ]._adresa_C);
			codp_CValues[occ] = adjustString(_contract[occ]._codp_C);
			chirie1Values[occ] = adjustString(_contract[occ]._chirie1);
			moneda1Values[occ] = adjustString(_contract[occ]._moneda1);
			mobilValues[occ] = adjustString(_contract[occ]._mobil);
			nr_MValues[occ] = adjustString(_contract[occ]._nr_M);
			data_MValues[occ] = adjustString(_contract[occ]._data_M);
			per1_MValues[occ] = adjustString(_contract[occ]._per1_M);
			per2_MValues[occ] = adjustString(_contract[occ]._per2_M);
			chirie2Values[occ] = adjustString(_contract[occ]._chirie2);
			moneda2Values[occ] = adjustString(_contract[occ]._moneda2);
			nr_SValues[occ] = adjustString(_contract[occ]._nr_S);
			data_SValues[occ] = adjustString(_contract[occ]._data_S);
			per1_SValues[occ] = adjustString(_contract[occ]._per1_S);
			per2_SValues[occ] = adjustString(_contract[occ]._per2_S);
			motiv_SValues[occ] = adjustString(_contract[occ]._motiv_S);
		}
		
		info.setValue("proc_n4",proc_n4Values);
		info.setValue("ID_contract",ID_contractValues);
		info.setValue("bifa_modif",bifa_modifValues);
		info.setValue("bifa_incet",bifa_incetValues);
		info.setValue("nr_I",nr_IValues);
		info.setValue("data_I",data_IValues);
		info.setValue("per1_C",per1_CValues);
		info.setValue("per2_C",per2_CValues);
		info.setValue("bifa_bun",bifa_bunValues);
		info.setValue("judet_C",judet_CValues);
		info.setValue("cod_localit_C",cod_localit_CValues);
		info.setValue("cod_strada_C",cod_strada_CValues);
		info.setValue("localit_C",localit_CValues);
		info.setValue("strada_C",strada_CValues);
		info.setValue("nr_C",nr_CValues);
		info.setValue("adresa_C",adresa_CValues);
		info.setValue("codp_C",codp_CValues);
		info.setValue("chirie1",chirie1Values);
		info.setValue("moneda1",moneda1Values);
		info.setValue("mobil",mobilValues);
		info.setValue("nr_M",nr_MValues);
		info.setValue("data_M",data_MValues);
		info.setValue("per1_M",per1_MValues);
		info.setValue("per2_M",per2_MValues);
		info.setValue("chirie2",chirie2Values);
		info.setValue("moneda2",moneda2Values);
		info.setValue("nr_S",nr_SValues);
		info.setValue("data_S",data_SValues);
		info.setValue("per1_S",per1_SValues);
		info.setValue("per2_S",per2_SValues);
		info.setValue("motiv_S",motiv_SValues);
		
		// Locatar arrays are indexed by overall locatar order in the document, not grouped per
		// contract, and sized by _cntLocatar.
		String[] ID_locatarValues = new String[_cntLocatar];
		String[] den_ChValues = new String[_cntLocatar];
		String[] cif_ChValues = new String[_cntLocatar];
		String[] RS_ChValues = new String[_cntLocatar];
		String[] judet_ChValues = new String[_cntLocatar];
		String[] cod_localit_ChValues = new String[_cntLocatar];
		String[] cod_strada_ChValues = new String[_cntLocatar];
		String[] localit_ChValues = new String[_cntLocatar];
		String[] strada_ChValues = new String[_cntLocatar];
		String[] nr_ChValues = new String[_cntLocatar];
		String[] tara_ChValues = new String[_cntLocatar];
		String[] adresa_ChValues = new String[_cntLocatar];
		String[] codp_ChValues = new String[_cntLocatar];
		String[] tel_ChValues = new String[_cntLocatar];
		String[] email_ChValues = new String[_cntLocatar];

		for(int occ2 = 0; occ2 < _cntLocatar; ++occ2)
		{
			ID_locatarValues[occ2] = adjustString(_locatar[occ2]._ID_locatar);
			den_ChValues[occ2] = adjustString(_locatar[occ2]._den_Ch);
			cif_ChValues[occ2] = adjustString(_locatar[occ2]._cif_Ch);
			RS_ChValues[occ2] = adjustString(_locatar[occ2]._RS_Ch);
			judet_ChValues[occ2] = adjustString(_locatar[occ2]._judet_Ch);
			cod_localit_ChValues[occ2] = adjustString(_locatar[occ2]._cod_localit_Ch);
			cod_strada_ChValues[occ2] = adjustString(_locatar[occ2]._cod_strada_Ch);
			localit_ChValues[occ2] = adjustString(_locatar[occ2]._localit_Ch);
			strada_ChValues[occ2] = adjustString(_locatar[occ2]._strada_Ch);
			nr_ChValues[occ2] = adjustString(_locatar[occ2]._nr_Ch);
			tara_ChValues[occ2] = adjustString(_locatar[occ2]._tara_Ch);
			adresa_ChValues[occ2] = adjustString(_locatar[occ2]._adresa_Ch);
			codp_ChValues[occ2] = adjustString(_locatar[occ2]._codp_Ch);
			tel_ChValues[occ2] = adjustString(_locatar[occ2]._tel_Ch);
			email_ChValues[occ2] = adjustString(_locatar[occ2]._email_Ch);
		}

		info.setValue("ID_locatar",ID_locatarValues);	
		info.setValue("den_Ch",den_ChValues);
		info.setValue("cif_Ch",cif_ChValues);
		info.setValue("RS_Ch",RS_ChValues);
		info.setValue("judet_Ch",judet_ChValues);
		info.setValue("cod_localit_Ch",cod_localit_ChValues);
		info.setValue("cod_strada_Ch",cod_strada_ChValues);
		info.setValue("localit_Ch",localit_ChValues);
		info.setValue("strada_Ch",strada_ChValues);
		info.setValue("nr_Ch",nr_ChValues);
		info.setValue("tara_Ch",tara_ChValues);
		info.setValue("adresa_Ch",adresa_ChValues);
		info.setValue("codp_Ch",codp_ChValues);
		info.setValue("tel_Ch",tel_ChValues);
		info.setValue("email_Ch",email_ChValues);
		
		// Locator values follow the same scheme, sized by _cntLocator.
		String[] ID_locatorValues = new String[_cntLocator];
		String[] d_declValues = new String[_cntLocator];
		String[] den_PValues = new String[_cntLocator];
		String[] cif_PValues = new String[_cntLocator];
		String[] calit_locator_PValues = new String[_cntLocator];
		String[] tip_locator_PValues = new String[_cntLocator];
		String[] RS_PValues = new String[_cntLocator];
		String[] judet_PValues = new String[_cntLocator];
		String[] cod_localit_PValues = new String[_cntLocator];
		String[] cod_strada_PValues = new String[_cntLocator];
		String[] localit_PValues = new String[_cntLocator];
		String[] strada_PValues = new String[_cntLocator];
		String[] nr_PValues = new String[_cntLocator];
		String[] tara_PValues = new String[_cntLocator];
		String[] adresa_PValues = new String[_cntLocator];
		String[] codp_PValues = new String[_cntLocator];
		String[] tel_PValues = new String[_cntLocator];
		String[] email_PValues = new String[_cntLocator];
		String[] ufisc_PValues = new String[_cntLocator];
		String[] fractie_n1PValues = new String[_cntLocator];
		String[] fractie_n2PValues = new String[_cntLocator];
		String[] proc_n3PValues = new String[_cntLocator];
		String[] proc_n4PValues = new String[_cntLocator];

		for(int occ3 = 0; occ3 < _cntLocator; ++occ3)
		{
			ID_locatorValues[occ3] = adjustString(_locator[occ3]._ID_locator);
			d_declValues[occ3] = adjustString(_locator[occ3]._d_decl);
			den_PValues[occ3] = adjustString(_locator[occ3]._den_P);
			cif_PValues[occ3] = adjustString(_locator[occ3]._cif_P);
			calit_locator_PValues[occ3] = adjustString(_locator[occ3]._calit_locator_P);
			tip_locator_PValues[occ3] = adjustString(_locator[occ3]._tip_locator_P);
			RS_PValues[occ3] = adjustString(_locator[occ3]._RS_P);
			judet_PValues[occ3] = adjustString(_locator[occ3]._judet_P);
			cod_localit_PValues[occ3] = adjustString(_locator[occ3]._cod_localit_P);
			cod_strada_PValues[occ3] = adjustString(_locator[occ3]._cod_strada_P);
			localit_PValues[occ3] = adjustString(_locator[occ3]._localit_P);
			strada_PValues[occ3] = adjustString(_locator[occ3]._strada_P);
			nr_PValues[occ3] = adjustString(_locator[occ3]._nr_P);
			tara_PValues[occ3] = adjustString(_locator[occ3]._tara_P);
			adresa_PValues[occ3] = adjustString(_locator[occ3]._adresa_P);
			codp_PValues[occ3] = adjustString(_locator[occ3]._codp_P);
			tel_PValues[occ3] = adjustString(_locator[occ3]._tel_P);
			email_PValues[occ3] = adjustString(_locator[occ3]._email_P);
			ufisc_PValues[occ3] = adjustString(_locator[occ3]._ufisc_P);
			fractie_n1PValues[occ3] = adjustString(_locator[occ3]._fractie_n1P);
			fractie_n2PValues[occ3] = adjustString(_locator[occ3]._fractie_n2P);
			proc_n3PValues[occ3] = adjustString(_locator[occ3]._proc_n3P);
			proc_n4PValues[occ3] = adjustString(_locator[occ3]._proc_n4P);
		}

		info.setValue("ID_locator",ID_locatorValues);	
		info.setValue("d_decl",d_declValues);
		info.setValue("den_P",den_PValues);
		info.setValue("cif_P",cif_PValues);
		info.setValue("calit_locator_P",calit_locator_PValues);
		info.setValue("tip_locator_P",tip_locator_PValues);
		info.setValue("RS_P",RS_PValues);
		info.setValue("judet_P",judet_PValues);
		info.setValue("cod_localit_P",cod_localit_PValues);
		info.setValue("cod_strada_P",cod_strada_PValues);
		info.setValue("localit_P",localit_PValues);
		info.setValue("strada_P",strada_PValues);
		info.setValue("nr_P",nr_PValues);
		info.setValue("tara_P",tara_PValues);
		info.setValue("adresa_P",adresa_PValues);
		info.setValue("codp_P",codp_PValues);
		info.setValue("tel_P",tel_PValues);
		info.setValue("email_P",email_PValues);
		info.setValue("ufisc_P",ufisc_PValues);
		info.setValue("fractie_n1P",fractie_n1PValues);
		info.setValue("fractie_n2P",fractie_n2PValues);
		info.setValue("proc_n3P",proc_n3PValues);
		info.setValue("proc_n4P",proc_n4PValues);

	}

	/**
	 * Creates a new DbAccessImpl on each call and keeps it in _dbObj, which the tag handlers,
	 * finalizareDocument and endDeclaratie then use.
	 */
	protected DECDbAccessRoot getDbAccess()
	{
		_dbObj = new DbAccessImpl();
		return _dbObj;
	}

	/**
	 * Prepares the pool slot at the current counter, runs its tag check, and when _writeDB is set
	 * inserts it through _dbObj. Ids not listed do nothing, and the result is always 0.
	 */
	public int validareStartTag(int id)
	{
		switch (id)
		{
		case ID_C168:
			// The connection call for this declaration id comes before the root and every later
			// element insert of the document.
			if (_writeDB) _dbObj.connectDB2(_info._decId, _option);
			// Counters reset here so a reused validator starts each document at slot 0.
			_cntContract = 0;
			_cntLocatar = 0;
			_cntLocator = 0;
			_c168.initialization();
			_c168.checkTag(C168.ID_INT_C168);
			if (_writeDB) _dbObj.insertC168(_c168);
			if (_writeDB) _dbObj.insertC168Con2(_c168);
			// Extraction mode 1 moves to 2 once the root start tag is seen; finalizareDocument
			// treats any nonzero value the same way.
			if (_extractValuesFlag == 1)
			{
				// incheie fluxul de extragere selectiva
				_extractValuesFlag = 2;

			}

			break;

		case ID_CONTRACT:
			// The slot at _cntContract is the one opened now; the counter is not advanced until
			// the matching end tag.
			_contract[_cntContract].initialization();
			_contract[_cntContract].checkTag(Contract.ID_INT_CONTRACT);
			if (_writeDB) _dbObj.insertContractCon2(_contract[_cntContract]);

			break;

		case ID_LOCATAR:
			// _cntContract still indexes the contract whose start tag was seen and whose end tag
			// was not, so the locatar is linked to its enclosing contract. Example: the first
			// locatar inside the first contract gets _contract[0] as parent.
			_locatar[_cntLocatar].setParent(_contract[_cntContract]);
			_locatar[_cntLocatar].initialization();
			_locatar[_cntLocatar].checkTag(Locatar.ID_INT_LOCATAR);
			if (_writeDB) _dbObj.insertLocatarCon2(_locatar[_cntLocatar]);

			break;

		case ID_LOCATOR:
			// Same linking as for locatar: the locator's parent is the contract currently open.
			_locator[_cntLocator].setParent(_contract[_cntContract]);
			_locator[_cntLocator].initialization();
			_locator[_cntLocator].checkTag(Locator.ID_INT_LOCATOR);
			if (_writeDB) _dbObj.insertLocatorCon2(_locator[_cntLocator]);

			break;

		}

		return(0);
	}

	/**
	 * Aggregates the slot that the matching start tag prepared, then advances that element's
	 * counter. For the root, when writing to the database with no errors so far, it runs the final
	 * database checks and may transfer files over SSH; any failure is recorded with addError and
	 * leaves the case early, skipping validariFinaleCon2. The result is always 0.
	 */
	public int validareEndTag(int id)
	{
		String fileToCopyToSsh = null;
		long decId;
		String zipPath = null;
		String sendSshResult;
		Object[] paramValuesSsh;
		
		switch (id)
		{
		case ID_C168:
			_c168.aggregation(C168.ID_INT_C168);
			if (_writeDB && getErrors() == 0)
			{
				// A null file name means no transfer, and the flow goes straight to
				// validariFinaleCon2.
				if (_writeDB) fileToCopyToSsh = _dbObj.validariFinale();
				if (_writeDB && fileToCopyToSsh != null)
				{
					decId = _info._decId;
					// The zip lies in a subfolder named by the last two digits of the declaration
					// id, zero padded: decId 12345 gives 45, decId 1203 gives 3 and so folder 03;
					// establishPath then combines that folder with decId and the .zip extension.
					zipPath = Params.establishPath(padPath(padPath(Params.getProperty("sursaZipPath"))
							+ (decId%100<10?"0":"") + Long.toString(decId%100)),
							decId, ".zip");
					String sshPath = Params.getPath("caleSshC168");
					java.lang.reflect.Method sendSshMethod;
					// A missing or blank caleSshC168 setting stops the root case with an error
					// before any transfer; the trimmed value is kept for the remote path.
					if (sshPath == null || (sshPath = sshPath.trim()).equals(""))
					{
						addError(1, "RTransfer", "", "Eroare lipsa parametru caleSshC168 in fisierul de configurare", 3);
						break;
					}
					// The remote base name is the configured folder plus the file name from
					// validariFinale; .zip and .pdf are appended per transfer.
					sshPath = padPath(sshPath) + fileToCopyToSsh;
					// The zip is sent only when the zip file exists locally; if it is absent the
					// pdf transfer still runs.
					if (new File(zipPath).isFile())
					{
						try
						{
							// TransferSSH.putGivenSSH is found and called by reflection as a
							// static method with a connection key, a local path and a remote path;
							// load, lookup and invocation failures, including exceptions thrown by
							// the method itself, all end in the catch below.
							sendSshMethod = Class.forName("validator.TransferSSH").getMethod("putGivenSSH", new Class[] {String.class, String.class, String.class});
							paramValuesSsh = new String[]{"sshConC168", zipPath, sshPath + ".zip"};
							sendSshResult = (String)sendSshMethod.invoke(null, paramValuesSsh);
						}
						catch (Throwable e)
						{
							String errMsg = "eroare apel metoda putGivenSSH: " + e.toString();
							addError(1, "RTransfer", "", errMsg, 3);
							break;
						}
						// Only a null result lets the flow continue; any other string is recorded
						// as the error message.
						if (sendSshResult != null)
						{
							addError(1, "RTransfer", "", sendSshResult, 3);
							break;
						}
					}
					// The pdf path comes from sursaaixPath with decId and .pdf, without the
					// two-digit subfolder used for the zip, and it is sent without an existence
					// check.
					String aixPath = Params.establishPath(padPath(Params.getProperty("sursaaixPath")),
							decId, ".pdf");
					try
					{
						sendSshMethod = Class.forName("validator.TransferSSH").getMethod("putGivenSSH", new Class[] {String.class, String.class, String.class});
						paramValuesSsh = new String[]{"sshConC168", aixPath, sshPath + ".pdf"};
						sendSshResult = (String)sendSshMethod.invoke(null, paramValuesSsh);
					}
					catch (Throwable e)
					{
						String errMsg = "eroare apel metoda putGivenSSH: " + e.toString();
						addError(1, "RTransfer", "", errMsg, 3);
						break;
					}
					if (sendSshResult != null)
					{
						addError(1, "RTransfer", "", sendSshResult, 3);
						break;
					}
				}
				// Reached when the file name was null or every transfer succeeded, since each
				// error above leaves the switch with break.
				if (_writeDB) _dbObj.validariFinaleCon2();
			}
			break;

		case ID_CONTRACT:
			// The counter is raised after aggregation, so the next start tag of this element uses
			// the next slot.
			_contract[_cntContract].aggregation(Contract.ID_INT_CONTRACT);
			++_cntContract;
			break;

		case ID_LOCATAR:
			_locatar[_cntLocatar].aggregation(Locatar.ID_INT_LOCATAR);
			++_cntLocatar;
			break;

		case ID_LOCATOR:
			_locator[_cntLocator].aggregation(Locator.ID_INT_LOCATOR);
			++_cntLocator;
			break;

		}

		return(0);
	}

	/**
	 * Appends the platform separator unless the path already ends in a slash or backslash; null is
	 * returned unchanged. Example on a Unix system: /data/zip becomes /data/zip/, while C:\zip\
	 * stays as it is.
	 */
	private static String padPath(String path)
	{
		if (path != null && !path.endsWith("/") && !path.endsWith("\\"))
		{
			return path + File.separator;
		}
		else
		{
			return path;
		}
	}

	/**
	 * Forwards the final status to the object created by getDbAccess.
	 */
	protected void endDeclaratie(int status)
	{
		_dbObj.endDeclaratie(status);
	}
}
