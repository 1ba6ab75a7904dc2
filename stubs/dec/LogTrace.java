// Stand-in for the host's class dec.LogTrace (not in this repository): the host's log, here
// standard error.
package dec;

public class LogTrace
{
	public static void log(String text, int level)
	{
		System.err.println("[" + level + "] " + text);
	}
}
