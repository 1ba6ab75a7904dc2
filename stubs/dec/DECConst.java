// Stand-in for the host's class dec.DECConst (not in this repository): the bounds that the
// validators use, each the largest number with that many digits.
package dec;

public class DECConst
{
	public static final long LONG_0 = 0L;
	public static final long LONG_3 = 999L;
	public static final long LONG_4 = 9999L;
	public static final long LONG_5 = 99999L;
	public static final long LONG_6 = 999999L;
	public static final long LONG_8 = 99999999L;
	public static final long LONG_10 = 9999999999L;
	public static final long LONG_15 = 999999999999999L;
}
