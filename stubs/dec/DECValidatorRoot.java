// Stand-in for the host's class dec.DECValidatorRoot (not in this repository): the base of each
// validator. It reads one XML file with a SAX parser, checks the namespace, the tags, their order
// and their occurrences, hands each element to the validator and gives it the attribute readers.
package dec;

import java.io.File;
import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DECValidatorRoot
{
	private static final int START = 0, START_START = 1, START_END = 2, END_END = 3, END_START = 4;

	public Info _info;
	/** 0 full validation; 1 only the period values (the validator sets 2 to stop the reading) */
	public int _extractValuesFlag;
	public boolean _writeDB;
	public long _option;
	public long _integerValue;
	public double _realValue;
	public Date _dateValue;
	public boolean _attributeOK;

	private Object _params;
	private DECTag[] _tags;
	private final Set<Long> _precedenta = new HashSet<Long>();
	private String _namespace;
	/** the tag that encloses each tag, -1 for the root */
	private int[] _parinte;
	/** each error: code, id, message */
	private final List<String[]> _erori = new ArrayList<String[]>();

	private Attributes _atribute;
	private Set<String> _citite = new HashSet<String>();

	public abstract void initializareDocument();

	public abstract void finalizareDocument(Info info);

	public abstract int validareStartTag(int id);

	public abstract int validareEndTag(int id);

	protected DECDbAccessRoot getDbAccess()
	{
		return null;
	}

	protected void endDeclaratie(int status)
	{
	}

	protected static long start(long a)
	{
		return pereche(START, a, 0);
	}

	protected static long startStart(long a, long b)
	{
		return pereche(START_START, a, b);
	}

	protected static long startEnd(long a, long b)
	{
		return pereche(START_END, a, b);
	}

	protected static long endEnd(long a, long b)
	{
		return pereche(END_END, a, b);
	}

	protected static long endStart(long a, long b)
	{
		return pereche(END_START, a, b);
	}

	private static long pereche(int tip, long a, long b)
	{
		return (tip * 1000L + a) * 1000L + b;
	}

	protected void init(DECTag[] tags, long[] precedence, String namespace)
	{
		_tags = tags;
		_namespace = namespace;
		for (long p : precedence)
		{
			_precedenta.add(p);
		}
		// A tag that may start right after b's start lies in b; one that may start right after the
		// end of a sibling lies where that sibling lies.
		_parinte = new int[tags.length];
		Arrays.fill(_parinte, -1);
		for (int pas = 0; pas < tags.length; pas++)
		{
			for (long p : precedence)
			{
				int tip = (int) (p / 1000000), a = (int) (p / 1000 % 1000), b = (int) (p % 1000);
				if (tip == START_START) _parinte[a] = b;
				if (tip == START_END && a != b && _parinte[b] >= 0) _parinte[a] = _parinte[b];
			}
		}
	}

	public void setParams(Object params)
	{
		_params = params;
	}

	public Object getParams()
	{
		return _params;
	}

	/**
	 * Validates one file. primary is the host's connection, used when _writeDB is on. Returns the
	 * number of errors.
	 */
	public int validareDocument(String fisier, Connection primary)
	{
		_erori.clear();
		if (_writeDB)
		{
			DECDbAccessRoot db = getDbAccess();
			db._validator = this;
			String eroare = db.connectDB(primary);
			if (eroare != null) addError(1, "BD", "", "conectare la BD principala: " + eroare);
		}
		initializareDocument();
		try
		{
			SAXParserFactory fabrica = SAXParserFactory.newInstance();
			fabrica.setNamespaceAware(true);
			fabrica.newSAXParser().parse(new File(fisier), new Cititor());
		}
		catch (Oprire e)
		{
			// the reading ends here: a structure error, or the extraction has what it needs
		}
		catch (SAXParseException e)
		{
			addError(1, "STR", "", "XML incorect, linia " + e.getLineNumber() + ": " + e.getMessage());
		}
		catch (Exception e)
		{
			addError(1, "STR", "", "fisierul nu poate fi citit: " + e);
		}
		finalizareDocument(_info);
		if (_writeDB) endDeclaratie(getErrors() == 0 ? 0 : -1);
		return getErrors();
	}

	private static class Oprire extends SAXException
	{
	}

	private static class Cadru
	{
		final int _id;
		final int[] _numar;

		Cadru(int id, int tags)
		{
			_id = id;
			_numar = new int[tags];
		}
	}

	private class Cititor extends DefaultHandler
	{
		private final Deque<Cadru> _stiva = new ArrayDeque<Cadru>();
		/** the tag of the last event handed on (-1 before the first), and whether it was a start */
		private int _ultimId = -1;
		private boolean _ultimStart;
		/** depth inside an element that is not handed to the validator, and its tag */
		private int _sarite;
		private int _idSarit;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			if (_sarite > 0)
			{
				_sarite++;
				return;
			}
			if (!_namespace.equals(uri)) oprire("elementul " + qName + " nu este in spatiul de nume " + _namespace);
			int id = cauta(localName);
			if (id < 0) oprire("element necunoscut: " + qName);
			verificaOrdinea(true, id, qName);
			Cadru parinte = _stiva.peek();
			if (parinte != null && ++parinte._numar[id] > _tags[id]._maxOccurs)
			{
				addError(1, "STR", "", "elementul " + qName + " apare de mai mult de "
						+ _tags[id]._maxOccurs + " ori");
				_sarite = 1;
				_idSarit = id;
				return;
			}
			_stiva.push(new Cadru(id, _tags.length));
			_ultimId = id;
			_ultimStart = true;
			_atribute = attributes;
			try
			{
				validareStartTag(id);
			}
			catch (RuntimeException e)
			{
				addError(1, "EXC", "", "eroare la elementul " + qName + ": " + e);
			}
			_atribute = null;
			if (_extractValuesFlag == 2) throw new Oprire();
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			if (_sarite > 0)
			{
				if (--_sarite == 0)
				{
					_ultimId = _idSarit;
					_ultimStart = false;
				}
				return;
			}
			Cadru cadru = _stiva.pop();
			verificaOrdinea(false, cadru._id, qName);
			for (int t = 0; t < _tags.length; t++)
			{
				if (_parinte[t] == cadru._id && cadru._numar[t] < _tags[t]._minOccurs)
				{
					addError(1, "STR", "", "elementul " + qName + " trebuie sa contina cel putin "
							+ _tags[t]._minOccurs + " elemente " + _tags[t]._name);
				}
			}
			_ultimId = cadru._id;
			_ultimStart = false;
			try
			{
				validareEndTag(cadru._id);
			}
			catch (RuntimeException e)
			{
				addError(1, "EXC", "", "eroare la sfarsitul elementului " + qName + ": " + e);
			}
		}

		/** The new event must follow the last one as the precedence table says. */
		private void verificaOrdinea(boolean incepe, int id, String qName) throws Oprire
		{
			long regula;
			if (_ultimId < 0)
			{
				regula = incepe ? start(id) : -1;
			}
			else
			{
				// an element that holds nothing may always end right after its start
				if (!incepe && _ultimStart && _ultimId == id) return;
				regula = incepe ? (_ultimStart ? startStart(id, _ultimId) : startEnd(id, _ultimId))
						: (_ultimStart ? endStart(id, _ultimId) : endEnd(id, _ultimId));
			}
			if (!_precedenta.contains(regula))
			{
				oprire((incepe ? "inceputul" : "sfarsitul") + " elementului " + qName + " nu este permis in acest loc");
			}
		}

		private void oprire(String mesaj) throws Oprire
		{
			addError(1, "STR", "", mesaj);
			throw new Oprire();
		}
	}

	private int cauta(String nume)
	{
		for (DECTag tag : _tags)
		{
			if (tag._name.equals(nume)) return tag._id;
		}
		return -1;
	}

	public void initializeAtribList(Object list)
	{
		_citite = new HashSet<String>();
	}

	/** Reports each attribute of the element that no reader asked for; returns the names read. */
	public Object finalizeAttribCheck()
	{
		for (int i = 0; _atribute != null && i < _atribute.getLength(); i++)
		{
			String nume = _atribute.getQName(i);
			if (_atribute.getURI(i).isEmpty() && !_citite.contains(nume))
			{
				addError(1, "ATR", nume, "atribut necunoscut: " + nume + " (" + _atribute.getValue(i) + ")");
			}
		}
		return new ArrayList<String>(_citite);
	}

	/** Clears the values of the read before and returns the attribute's text, or null. */
	private String citeste(String name, int mandatory)
	{
		_integerValue = 0;
		_realValue = 0.0;
		_dateValue = null;
		_attributeOK = false;
		_citite.add(name);
		String valoare = _atribute == null ? null : _atribute.getValue("", name);
		if (valoare != null && valoare.isEmpty()) valoare = null;
		if (valoare == null && mandatory == 1)
		{
			addError(1, "ATR", name, "lipseste atributul obligatoriu " + name);
		}
		return valoare;
	}

	/** Checks the length and the type (1 whole number, 3 date dd.MM.yyyy, 4 text) of a value. */
	private boolean verifica(String name, String valoare, int maxLength, int type)
	{
		if (maxLength > 0 && valoare.length() > maxLength)
		{
			return respinge(name, valoare, "are mai mult de " + maxLength + " caractere");
		}
		if (type == 1)
		{
			if (!valoare.matches("-?\\d{1,18}")) return respinge(name, valoare, "nu este un numar intreg");
			_integerValue = Long.parseLong(valoare);
		}
		else if (type == 3)
		{
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			format.setLenient(false);
			try
			{
				if (!valoare.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) throw new ParseException(valoare, 0);
				_dateValue = format.parse(valoare);
			}
			catch (ParseException e)
			{
				return respinge(name, valoare, "nu este o data de forma zz.ll.aaaa");
			}
		}
		return true;
	}

	/**
	 * Records the error of a value. A number out of its interval or list keeps its parsed value,
	 * which rules such as R28 (chirie1 >= 0) read.
	 */
	private boolean respinge(String name, String valoare, String motiv)
	{
		addError(1, "ATR", name, "atributul " + name + " (" + valoare + ") " + motiv);
		return false;
	}

	public String nextAttribute(String name, int maxLength, int type, int mandatory)
	{
		String valoare = citeste(name, mandatory);
		_attributeOK = valoare != null && verifica(name, valoare, maxLength, type);
		return valoare;
	}

	public String nextAttributeInInterval(long min, long max, String name, int maxLength, int type, int mandatory)
	{
		String valoare = citeste(name, mandatory);
		if (valoare != null && verifica(name, valoare, maxLength, 1))
		{
			_attributeOK = _integerValue >= min && _integerValue <= max
					|| respinge(name, valoare, "nu este intre " + min + " si " + max);
		}
		return valoare;
	}

	public String nextAttributeInList(String[] list, String name, int maxLength, int type, int mandatory)
	{
		String valoare = citeste(name, mandatory);
		if (valoare != null && verifica(name, valoare, maxLength, type))
		{
			_attributeOK = Arrays.asList(list).contains(valoare)
					|| respinge(name, valoare, "nu este o valoare din lista permisa");
		}
		return valoare;
	}

	public String nextAttributeAsCif(String name, int mandatory)
	{
		String valoare = citeste(name, mandatory);
		if (valoare != null)
		{
			boolean bun = valoare.length() <= 10 ? checkCUI(valoare) == 0
					: valoare.length() == 13 && checkNIF(valoare) == 0;
			if (bun)
			{
				_integerValue = Long.parseLong(valoare);
				_attributeOK = true;
			}
			else
			{
				respinge(name, valoare, "nu este un CUI sau NIF valid");
			}
		}
		return valoare;
	}

	public String nextAttributeEmail(String name, int maxLength, int mandatory)
	{
		String valoare = citeste(name, mandatory);
		if (valoare != null && verifica(name, valoare, maxLength, 4))
		{
			_attributeOK = valoare.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
					|| respinge(name, valoare, "nu este o adresa de e-mail");
		}
		return valoare;
	}

	public String nextAttributeDblPattern(double min, Double max, int intDigits, int decimals, String name,
			int mandatory)
	{
		String valoare = citeste(name, mandatory);
		if (valoare != null)
		{
			if (!valoare.matches("-?\\d{1," + intDigits + "}(\\.\\d{1," + decimals + "})?"))
			{
				respinge(name, valoare, "nu are cel mult " + intDigits + " cifre intregi si " + decimals + " zecimale");
			}
			else
			{
				_realValue = Double.parseDouble(valoare);
				_attributeOK = _realValue >= min && (max == null || _realValue <= max)
						|| respinge(name, valoare, "nu este intre " + min + " si " + max);
			}
		}
		return valoare;
	}

	/** 0 when the CUI's check digit is right. */
	public int checkCUI(String cui)
	{
		if (cui == null || !cui.matches("\\d{2,10}")) return 1;
		int[] ponderi = {7, 5, 3, 2, 1, 7, 5, 3, 2};
		int n = cui.length() - 1, suma = 0;
		for (int i = 0; i < n; i++)
		{
			suma += (cui.charAt(i) - '0') * ponderi[ponderi.length - n + i];
		}
		int cifra = suma * 10 % 11;
		return (cifra == 10 ? 0 : cifra) == cui.charAt(n) - '0' ? 0 : 1;
	}

	/** 0 when the NIF's check digit is right. */
	public int checkNIF(String nif)
	{
		if (nif == null || !nif.matches("\\d{13}")) return 1;
		int[] ponderi = {2, 7, 9, 1, 4, 6, 3, 5, 8, 2, 7, 9};
		int suma = 0;
		for (int i = 0; i < 12; i++)
		{
			suma += (nif.charAt(i) - '0') * ponderi[i];
		}
		int cifra = suma % 11;
		return (cifra == 10 ? 1 : cifra) == nif.charAt(12) - '0' ? 0 : 1;
	}

	public void addError(int severity, String code, String id, String message)
	{
		_erori.add(new String[] {code, id, message});
	}

	public void addError(int severity, String code, String id, String message, int level)
	{
		addError(severity, code, id, message);
	}

	public int getErrors()
	{
		return _erori.size();
	}

	/** The errors of the document: code, id and message of each. */
	public List<String[]> getErrorList()
	{
		return _erori;
	}

	public String fillParams(String text, Object[] values)
	{
		for (int i = 0; i < values.length; i++)
		{
			text = text.replace("@" + i + "@", String.valueOf(values[i]));
		}
		return text;
	}

	public String adjustString(String value)
	{
		return value == null ? "" : value;
	}
}
