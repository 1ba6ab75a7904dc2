// Stand-in for the host program's part (not in this repository): it loads a validator by its class
// name, has it read one XML file and prints the errors and the declaration's values.
package validator;

import brivaza.Parameters;
import dec.DECValidatorRoot;
import dec.Info;
import dec.Params;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;

public class Validare
{
	static final String UTILIZARE = "utilizare: [-extragere] [-config setari.properties] [-scrie idDeclaratie optiune]"
			+ " clasaValidator fisier.xml";

	public static void main(String[] args) throws Exception
	{
		System.out.print(ruleaza(args));
	}

	/** Runs a validator as the host does and returns what the host prints. */
	public static String ruleaza(String... args) throws Exception
	{
		boolean extragere = false;
		Long decId = null;
		int optiune = 0;
		int i = 0;
		for (; i < args.length && args[i].startsWith("-"); i++)
		{
			if (args[i].equals("-extragere")) extragere = true;
			else if (args[i].equals("-config") && i + 1 < args.length) Params.incarca(args[++i]);
			else if (args[i].equals("-scrie") && i + 2 < args.length)
			{
				decId = Long.valueOf(args[++i]);
				optiune = Integer.parseInt(args[++i]);
			}
			else return UTILIZARE + "\n";
		}
		if (args.length - i != 2) return UTILIZARE + "\n";

		DECValidatorRoot validator = (DECValidatorRoot) Class.forName(args[i]).getDeclaredConstructor().newInstance();
		Info info = new Info();
		validator.setParams(new Parameters());
		validator._info = info;
		validator._extractValuesFlag = extragere ? 1 : 0;
		StringBuilder iesire = new StringBuilder();
		if (decId == null)
		{
			validator.validareDocument(args[i + 1], null);
		}
		else
		{
			// The host opens and closes its primary connection itself: terminareAgentLaFinalDeclaratie
			// ends only the connections that the validator asked DECConnection for.
			Connection primara;
			try
			{
				primara = DECConnection.deschide("conC168");
			}
			catch (SQLException e)
			{
				return "conectare la BD principala: " + e.getMessage() + "\n";
			}
			// The declaration's id is the host's: it stands in the primary connection's session,
			// where the database package finds it.
			try (PreparedStatement sesiune = primara.prepareStatement("select set_config('c168_loader_v2.dec_id', ?, false)"))
			{
				sesiune.setString(1, decId.toString());
				sesiune.execute();
			}
			info._decId = decId;
			validator._writeDB = true;
			validator._option = optiune;
			validator.validareDocument(args[i + 1], primara);
			try
			{
				primara.commit();
			}
			catch (SQLException e)
			{
				iesire.append("BD: ").append(e.getMessage()).append('\n');
			}
			DECConnection.terminareAgentLaFinalDeclaratie();
			primara.close();
		}

		for (String[] eroare : validator.getErrorList())
		{
			iesire.append(eroare[0]).append(": ").append(eroare[2]).append('\n');
		}
		iesire.append("Erori: ").append(validator.getErrors()).append('\n');
		for (Field camp : Info.class.getFields())
		{
			if (camp.getType() == String.class && camp.get(info) != null)
			{
				iesire.append(camp.getName()).append(" = ").append(camp.get(info)).append('\n');
			}
		}
		for (Map.Entry<String, Object> valoare : info._valori.entrySet())
		{
			Object v = valoare.getValue();
			iesire.append(valoare.getKey()).append(" = ")
					.append(v instanceof String[] ? Arrays.toString((String[]) v) : v).append('\n');
		}
		return iesire.toString();
	}
}
