// Stand-in for the host's class dec.DECTag (not in this repository): one element of the form.
package dec;

public class DECTag
{
	final String _name;
	final int _id;
	final int _minOccurs;
	final int _maxOccurs;

	/** container is true on the elements that hold others; nothing here needs it. */
	public DECTag(String name, int id, int minOccurs, int maxOccurs, boolean container)
	{
		_name = name;
		_id = id;
		_minOccurs = minOccurs;
		_maxOccurs = maxOccurs;
	}
}
