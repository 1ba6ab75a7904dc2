// Stand-in for the host's class validator.DECConnection (not in this repository): JDBC connections
// named in the settings (name.url, name.user, name.password), with auto-commit off.
package validator;

import dec.Params;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DECConnection
{
	private static final List<Connection> _deschise = new ArrayList<Connection>();
	private static String _eroareConectare;

	/** Opens the named connection, auto-commit off; it is not among those closed here. */
	public static Connection deschide(String name) throws SQLException
	{
		Connection conexiune = DriverManager.getConnection(Params.getProperty(name + ".url"),
				Params.getProperty(name + ".user"), Params.getProperty(name + ".password"));
		conexiune.setAutoCommit(false);
		return conexiune;
	}

	/** The named connection, or null: getEroareConectare() then says why. */
	public static Connection getConnection(String name)
	{
		try
		{
			Connection conexiune = deschide(name);
			_deschise.add(conexiune);
			_eroareConectare = null;
			return conexiune;
		}
		catch (SQLException e)
		{
			_eroareConectare = e.getMessage();
			return null;
		}
	}

	public static String getEroareConectare()
	{
		return _eroareConectare;
	}

	/** Closes the connections opened here. */
	public static void terminareAgentLaFinalDeclaratie()
	{
		for (Connection conexiune : _deschise)
		{
			try
			{
				conexiune.close();
			}
			catch (SQLException e)
			{
				// already unusable
			}
		}
		_deschise.clear();
	}
}
