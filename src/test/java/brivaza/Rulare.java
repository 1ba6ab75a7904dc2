package brivaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dec.Params;
import validator.Validare;

/** Runs a validator through the host command on documents made from the good one. */
public class Rulare {
  public static final String BUN = citeste("/c168_bun.xml");

  static String citeste(String resursa) {
    try {
      return new String(Rulare.class.getResourceAsStream(resursa).readAllBytes(), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The document with each pair (text, replacement) replaced; each text must be there. */
  public static String modifica(String xml, String... perechi) {
    for (int i = 0; i < perechi.length; i += 2) {
      assertTrue(xml.contains(perechi[i]), perechi[i]);
      xml = xml.replace(perechi[i], perechi[i + 1]);
    }
    return xml;
  }

  /** What the host command prints for the document: options, then the validator's class. */
  public static String ruleaza(String xml, String... argumente) throws Exception {
    Path fisier = Files.createTempFile("c168", ".xml");
    Files.writeString(fisier, xml);
    List<String> toate = new ArrayList<>(Arrays.asList(argumente));
    toate.add(fisier.toString());
    return Validare.ruleaza(toate.toArray(new String[0]));
  }

  /** The codes of the errors printed, in their order. */
  public static List<String> coduri(String iesire) {
    List<String> coduri = new ArrayList<>();
    for (String linie : iesire.split("\n")) {
      if (linie.startsWith("Erori: ")) break;
      coduri.add(linie.substring(0, linie.indexOf(':')));
    }
    return coduri;
  }

  /** The good v2 document changed by the pairs gives exactly these error codes. */
  public static String verifica(String[] perechi, String... asteptate) throws Exception {
    String iesire = ruleaza(modifica(BUN, perechi), "brivaza.v2.ValidatorImpl");
    assertEquals(Arrays.asList(asteptate), coduri(iesire), iesire);
    return iesire;
  }

  /** The primary database of the settings, with the schema of c168_loader_v2 loaded anew. */
  public static Connection baza() throws Exception {
    Connection baza = DriverManager.getConnection(Params.getProperty("conC168.url"),
        Params.getProperty("conC168.user"), Params.getProperty("conC168.password"));
    baza.createStatement().execute(Files.readString(Path.of("stubs/c168_loader_v2.sql")));
    return baza;
  }
}
