package brivaza.v1;

import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;

/**
 * Validator for the retired c168 form (namespace v2): one c168 element, no database. Its C168
 * tells the user to take the latest version of the program.
 */
public class ValidatorImpl extends DECValidatorRoot
{
	static final String DEC_NAMESPACE = "mfp:anaf:dgti:c168:declaratie:v2";

	static final int ID_C168 = 0;

	private static DECTag[] _taguri =
	{
		new DECTag("c168"    ,ID_C168,1,1,true)
	};

	private static long[] _tabelPrecedenta =
	{
		start(ID_C168)
	};

	C168 _c168 = null;

	public ValidatorImpl()
	{
		init(_taguri,_tabelPrecedenta,DEC_NAMESPACE);
	}

	public void initializareDocument()
	{
		// The first call creates the C168 object; later calls only reset it with setParams.
		if (_c168 == null)
		{
			_c168 = new C168(this, null);
		}
		else
		{
			_c168.setParams();
		}
	}

	public void finalizareDocument(Info info)
	{
		info._tipPerioada 		= "L";
		info._an				= adjustString(_c168._an);
		info._luna				= adjustString(_c168._luna);
		info._perioada			= adjustString(_c168._luna);
	}

	public int validareStartTag(int id)
	{
		if (id == ID_C168)
		{
			_c168.initialization();
			_c168.checkTag(C168.ID_INT_C168);
			// incheie fluxul de extragere selectiva
			if (_extractValuesFlag == 1)
			{
				_extractValuesFlag = 2;
			}
		}
		return(0);
	}

	public int validareEndTag(int id)
	{
		if (id == ID_C168)
		{
			_c168.aggregation(C168.ID_INT_C168);
		}
		return(0);
	}
}
