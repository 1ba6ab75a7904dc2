// Stand-in for the host's class dec.Info (not in this repository): the declaration's values that
// a validator fills for the host.
package dec;

import java.util.LinkedHashMap;
import java.util.Map;

public class Info
{
	public String _tipPerioada;
	public String _an;
	public String _luna;
	public String _perioada;
	public String _numeDeclar;
	public String _prenumeDeclar;
	public String _functieDeclar;
	public String _rec;
	public String _cif;
	public String _adresa;
	public String _telefon;
	public String _mail;
	public String _sumaControl;
	/** the declaration's id in the database */
	public long _decId;
	public int _indexOfPair;
	/** the other values, by name: a String or a String[] */
	public final Map<String, Object> _valori = new LinkedHashMap<String, Object>();

	public void setValue(String name, String value)
	{
		_valori.put(name, value);
	}

	public void setValue(String name, String[] values)
	{
		_valori.put(name, values);
	}
}
