/*
 * Runs the v2 validator through Rulare.verifica on the good document with text replacements and
 * asserts the exact error codes printed, in order. Cases are grouped by the root, contract,
 * locatar and locator rules, then attribute readers, structure and the extraction mode. Each case
 * changes just enough to break one rule, so the expected list also shows which other rules must
 * stay silent.
 */
package brivaza.v2;

import static brivaza.Rulare.BUN;
import static brivaza.Rulare.modifica;
import static brivaza.Rulare.ruleaza;
import static brivaza.Rulare.verifica;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidatorImplTest {
  static final String V2 = "brivaza.v2.ValidatorImpl";
  /**
   * Start of the first contract's tag, an anchor for adding attributes to that contract only.
   */
  static final String CONTRACT1 = "<contract ID_contract=\"1\" bifa_modif=\"0\" bifa_incet=\"0\"";
  static final String LOCATOR1 = "cif_P=\"34567892\" calit_locator_P=\"0\"";

  /**
   * Collects the replacement pairs into the array that verifica takes before its varargs of
   * expected codes.
   */
  static String[] p(String... perechi) {
    return perechi;
  }

  @Test
  void documentBun() throws Exception {
    String iesire = verifica(p());
    assertTrue(iesire.contains("_cif = 18598\n"), iesire);
    assertTrue(iesire.contains("den_L = Firma SRL\n"), iesire);
    assertTrue(iesire.contains("ID_contract = [1, 2]\n"), iesire);
    assertTrue(iesire.contains("den_Ch = [Chirias SRL, Ion Ionescu, Hans Muller]\n"), iesire);
    // Repeated elements print as a list in document order; the locatar without proc_n3P prints an
    // empty entry.
    assertTrue(iesire.contains("proc_n3P = [100, , 50.25]\n"), iesire);
  }

  @Test
  void reguliC168() throws Exception {
    verifica(p(" judet_L=\"12\"", ""), "R8a");
    verifica(p("RS_L=\"1\" judet_L=\"12\"", "RS_L=\"2\""), "R8e");
    verifica(p(" cif=\"18598\"", " cif=\"9988776655448\""), "R9.1");
    verifica(p(" cif=\"18598\"", " cif=\"18598\" ufisc_L=\"1001\""), "R9.2");
  }

  @Test
  void reguliContract() throws Exception {
    verifica(p("per2_C=\"31.01.2025\"", "per2_C=\"31.01.2023\""), "R25");
    verifica(p("bifa_bun=\"1\"", "bifa_bun=\"2\" mobil=\"mobila\""), "R26a.1");
    verifica(p(" mobil=\"autoturism\"", ""), "R26a.2");
    verifica(p(CONTRACT1, CONTRACT1 + " nr_M=\"1\" data_M=\"01.01.2024\" per1_M=\"01.01.2024\" per2_M=\"01.02.2024\""),
        "R32.2", "R33.2", "R35.2", "R36.1");
    verifica(p(" nr_M=\"7\" data_M=\"01.09.2024\" per1_M=\"01.10.2024\"", ""), "R32.1", "R33.1", "R35.1");
    verifica(p("per1_M=\"01.10.2024\"", "per1_M=\"01.10.2024\" per2_M=\"01.09.2024\""), "R36.2");
    // respinge's comment says a number out of its interval keeps its parsed value, so a rule
    // reading chirie2 still sees -5 and both ATR and R35 appear.
    verifica(p("chirie2=\"1000\"", "chirie2=\"-5\""), "ATR", "R35");
    verifica(p(" moneda2=\"EUR\"", ""), "R37b");
    verifica(p(CONTRACT1, CONTRACT1 + " nr_S=\"1\" data_S=\"01.01.2024\" per1_S=\"01.01.2024\" per2_S=\"01.02.2024\" motiv_S=\"x\""),
        "R38.1", "R39.2", "R39a.2", "R39b.1", "R40.2");
    String incetat = CONTRACT1.replace("bifa_incet=\"0\"", "bifa_incet=\"1\"");
    verifica(p(CONTRACT1, incetat), "R39", "R39.1", "R39a.1", "R40.1");
    verifica(p(CONTRACT1, incetat + " nr_S=\"1\" data_S=\"01.01.2024\" per1_S=\"01.06.2024\" per2_S=\"01.05.2024\" motiv_S=\"x\""),
        "R39b.2");
  }

  @Test
  void reguliLocatar() throws Exception {
    // In checkCUI the digits 1400022 weighted 3,2,1,7,5,3,2 sum to 21, and 210 % 11 = 1, so only a
    // last digit of 1 passes.
    verifica(p("cif_Ch=\"14000221\"", "cif_Ch=\"14000222\""), "ATR", "R44_cui");
    verifica(p("cif_Ch=\"14000221\"", "cif_Ch=\"9123456789010\""), "ATR", "R44_nif");
    // Eleven digits are neither at most 10 (CUI) nor 13 (NIF), so nextAttributeAsCif rejects the
    // value by length alone.
    verifica(p("cif_Ch=\"14000221\"", "cif_Ch=\"12345678901\""), "ATR", "R44_lung");
    verifica(p(" judet_Ch=\"40\"", ""), "R46");
    verifica(p(" tara_Ch=\"DE\"", ""), "R52");
    String locatar = "<locatar ID_locatar=\"2\" den_Ch=\"Ion Ionescu\" cif_Ch=\"23456783\" RS_Ch=\"1\" judet_Ch=\"40\"/>";
    // Repeating the second locatar gives one RUnicitate naming its cif_Ch, ID_locatar and den_Ch.
    String iesire = verifica(p(locatar, locatar + locatar), "RUnicitate");
    assertTrue(iesire.contains("cif_Ch (23456783), ID_locatar (2), den_Ch (Ion Ionescu)"), iesire);
  }

  @Test
  void reguliLocator() throws Exception {
    String iesire = verifica(p(LOCATOR1, "cif_P=\"34567892\" calit_locator_P=\"1\""), "R60.1");
    assertTrue(iesire.contains("cif_P (34567892) este diferit de cif (18598)"), iesire);
    verifica(p(LOCATOR1, "cif_P=\"18598\" calit_locator_P=\"0\""), "R60.2");
    verifica(p(" judet_P=\"12\" cod_localit_P=\"54975\" cod_strada_P=\"123\" proc_n3P", " proc_n3P"),
        "R66", "R67", "R68");
    verifica(p(LOCATOR1, LOCATOR1 + " tara_P=\"FR\""), "R72");
    verifica(p(" ufisc_P=\"1001\"", ""), "R77");
    verifica(p(LOCATOR1, LOCATOR1 + " ufisc_P=\"1001\""), "R77");
    verifica(p("fractie_n2P=\"2\"", "fractie_n2P=\"2\" proc_n3P=\"10\""), "R78");
    verifica(p("fractie_n1P=\"1\"", "fractie_n1P=\"3\""), "R79");
    verifica(p("proc_n3P=\"50.25\"", "proc_n3P=\"150.50\""), "R81");
  }

  @Test
  void verificariAtribute() throws Exception {
    // Each row holds the text to replace, its replacement and the part of the message, name and
    // value as respinge writes them; for cif 18599 checkCUI sums 1,8,5,9 by 7,5,3,2 to 80, and 800
    // % 11 = 8, not 9.
    String[][] cazuri = {
      {"an=\"2024\"", "an=\"2022\"", "an (2022)"},
      {"luna=\"12\"", "luna=\"11\"", "luna (11)"},
      {" cif=\"18598\"", " cif=\"18599\"", "cif (18599)"},
      {"data_I=\"15.01.2024\"", "data_I=\"2024-01-15\"", "data_I (2024-01-15)"},
      {"nr_L=\"10\"", "nr_L=\"12345678901\"", "nr_L (12345678901)"},
      {"nr_L=\"10\"", "nr_L=\"10\" culoare=\"rosu\"", "culoare"},
    };
    for (String[] caz : cazuri) {
      String iesire = verifica(p(caz[0], caz[1]), "ATR");
      assertTrue(iesire.startsWith("ATR: ") && iesire.contains(caz[2]), iesire);
    }
    // without cif the rules R9.1 and R9.2 fail on it: a fault of the validator, reported
    String iesire = verifica(p(" cif=\"18598\"", ""), "ATR", "EXC");
    assertTrue(iesire.contains("obligatoriu cif\n"), iesire);
  }

  @Test
  void structura() throws Exception {
    // An element outside the validator's namespace stops the reading at once, so only one STR
    // appears.
    verifica(p("declaratie:v3", "declaratie:v9"), "STR");
    verifica(p("<locatar ID_locatar=\"1\"", "<nota/><locatar ID_locatar=\"1\""), "STR");
    verifica(p("  <contract ID_contract=\"1\"", "<locatar ID_locatar=\"9\" den_Ch=\"X\"/>  <contract ID_contract=\"1\""),
        "STR");
    // One of the two STR errors is endElement's minimum-occurrence message for the contract left
    // without a locatar.
    String iesire = verifica(p("<locatar ID_locatar=\"1\"", "<!--", "proc_n3P=\"100\"/>", "-->"), "STR", "STR");
    assertTrue(iesire.contains("cel putin 1 elemente locatar"), iesire);
  }

  @Test
  void extragere() throws Exception {
    // nothing past the root's start tag is read: neither the bad cif nor the unknown element
    String xml = modifica(BUN, " cif=\"18598\"", " cif=\"1\"", "<locatar ID_locatar=\"1\"", "<nota/><locatar ID_locatar=\"1\"");
    // Once the flag is 2 after a start tag, startElement throws Oprire and the reading ends, so no
    // later element or attribute is checked.
    String iesire = ruleaza(xml, "-extragere", V2);
    assertTrue(iesire.startsWith("Erori: 0\n"), iesire);
    assertTrue(iesire.contains("_an = 2024\n_luna = 12\n_perioada = 12\n"), iesire);
    assertFalse(iesire.contains("_cif"), iesire);
  }
}
