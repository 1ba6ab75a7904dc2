// Stand-in for the host's class dec.Params (not in this repository): the settings of one plain
// properties file, by default c168.properties from the class path.
package dec;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Params
{
	private static Properties _setari;

	/** Reads the settings from the given file, or from c168.properties on the class path. */
	public static void incarca(String fisier) throws IOException
	{
		Properties setari = new Properties();
		try (InputStream in = fisier != null ? new FileInputStream(fisier)
				: Params.class.getResourceAsStream("/c168.properties"))
		{
			if (in == null) throw new IOException("lipseste c168.properties");
			setari.load(in);
		}
		_setari = setari;
	}

	public static String getProperty(String key)
	{
		if (_setari == null)
		{
			try
			{
				incarca(null);
			}
			catch (IOException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return _setari.getProperty(key);
	}

	/** A folder named in the settings. */
	public static String getPath(String key)
	{
		return getProperty(key);
	}

	public static String establishPath(String folder, long id, String extension)
	{
		return folder + id + extension;
	}
}
