// Stand-in for the host's class validator.TransferSSH (not in this repository): the remote host of
// a connection stands as a folder of this machine, named in the settings (connection.folder).
package validator;

import dec.Params;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class TransferSSH
{
	/** Puts the local file at remotePath on the connection's host: null on success, else the error. */
	public static String putGivenSSH(String connection, String localFile, String remotePath)
	{
		String folder = Params.getProperty(connection + ".folder");
		if (folder == null || folder.trim().isEmpty())
		{
			return "Eroare lipsa parametru " + connection + ".folder in fisierul de configurare";
		}
		try
		{
			Path destinatie = Paths.get(folder, remotePath);
			Files.createDirectories(destinatie.getParent());
			Files.copy(Paths.get(localFile), destinatie, StandardCopyOption.REPLACE_EXISTING);
			return null;
		}
		catch (Exception e)
		{
			return "eroare transfer " + localFile + ": " + e;
		}
	}
}
