// Stand-in for the host's class dec.DECDbAccessRoot (not in this repository): the base of a
// validator's database access. Results of the database calls become errors of the document.
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

public class DECDbAccessRoot
{
	/** the host's primary connection */
	protected Connection _connection;
	/** the validator whose document the errors belong to; set by DECValidatorRoot */
	DECValidatorRoot _validator;

	public String connectDB(Connection connection)
	{
		_connection = connection;
		return null;
	}

	/** Reads the message (OUT 1) and the status (OUT 2) of a call that has run. */
	protected String establishResults(CallableStatement call, String report) throws SQLException
	{
		return establishResults(call.getString(1), call.getInt(2), report);
	}

	/** Status 0 or 1 is success: the message comes back. A higher one is an error of the document. */
	protected String establishResults(String message, int status, String report)
	{
		if (status <= 1)
		{
			return message;
		}
		_validator.addError(1, "BD", "", report + ": " + message);
		return null;
	}
}
