/*
 * Runs the host command with -scrie, a declaration id and an option on the good v2 document, then
 * checks through SQL on the c168_loader_v2 schema the rows written, the declaration's status, the
 * errors recorded and the files shipped. One connection, opened with the schema before all tests,
 * is shared by interogare and randuri. ruleazaFara runs the command under a fresh class loader
 * that hides one class, so the transfer fails.
 */
package brivaza.v2;

import static brivaza.Rulare.BUN;
import static brivaza.Rulare.coduri;
import static brivaza.Rulare.modifica;
import static brivaza.Rulare.ruleaza;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import brivaza.Rulare;
import dec.Params;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Writing a declaration to the databases, and shipping its files. */
class ScriereTest {
  static final String V2 = "brivaza.v2.ValidatorImpl";
  static Connection baza;

  @BeforeAll
  static void schema() throws Exception {
    baza = Rulare.baza();
  }

  /**
   * Reads the first column of the first row; each query here is built to return exactly one row.
   */
  static String interogare(String sql) throws Exception {
    ResultSet rezultat = baza.createStatement().executeQuery(sql);
    rezultat.next();
    return rezultat.getString(1);
  }

  /** The declaration's rows: c168, contract, locatar, locator. */
  static String randuri(long id) throws Exception {
    // Each count is a scalar subquery, joined with ' ' into one value: 1 c168, 2 contract, 3
    // locatar and 3 locator rows give "1 2 3 3".
    String numar = "(select count(*) from c168_loader_v2.%s where dec_id = " + id + ")";
    return interogare("select " + String.join(" || ' ' || ", Arrays.asList(
        String.format(numar, "c168"), String.format(numar, "contract"),
        String.format(numar, "locatar"), String.format(numar, "locator"))));
  }

  /**
   * Writes a file whose content is its own name, creating its folders, so a shipped copy can be
   * traced to its source by reading it.
   */
  static Path fisier(String cheie, String nume) throws Exception {
    Path cale = Path.of(Params.getProperty(cheie), nume);
    Files.createDirectories(cale.getParent());
    return Files.writeString(cale, nume);
  }

  @Test
  void documentBunScris() throws Exception {
    fisier("sursaaixPath", "501.pdf");
    String iesire = ruleaza(BUN, "-scrie", "501", "0", V2);
    assertEquals(List.of(), coduri(iesire), iesire);
    assertEquals("1 2 3 3", randuri(501));
    // the registration is handed back into C168 and on to the secondary insert_c168
    assertEquals("0 true", interogare("select d.stare || ' ' || (c.data_inregistrare = d.data_inregistrare"
        + " and c.numar_inregistrare = d.numar_inregistrare) from c168_loader_v2.declaratie d"
        + " join c168_loader_v2.c168 c on c.dec_id = d.id where d.id = 501"));
    assertEquals("2 3 3", interogare("select count(distinct l.contract_id) || ' ' || count(distinct l.ID_locatar)"
        + " || ' ' || count(distinct r.ID_locator) from c168_loader_v2.locatar l"
        + " join c168_loader_v2.locator r on r.contract_id = l.contract_id where l.dec_id = 501"));
    // once more with option 1: the earlier rows are deleted first
    ruleaza(BUN, "-scrie", "501", "1", V2);
    assertEquals("1 2 3 3", randuri(501));
  }

  @Test
  void documentCuEroriAnulat() throws Exception {
    String iesire = ruleaza(modifica(BUN, " judet_L=\"12\"", ""), "-scrie", "502", "0", V2);
    assertEquals(List.of("R8a"), coduri(iesire), iesire);
    // The root calls endDeclaratie with -1 when any error was counted, so the declaration is
    // marked -1 and keeps none of its rows.
    assertEquals("0 0 0 0", randuri(502));
    assertEquals("-1", interogare("select stare from c168_loader_v2.declaratie where id = 502"));
  }

  @Test
  void eroareLaFinalInregistrata() throws Exception {
    // Makes end_declaratie answer status 4, above the 0 or 1 that count as success; the test
    // expects a TErrEndDec row in eroare and no BD code printed.
    baza.createStatement().execute("CREATE OR REPLACE FUNCTION c168_loader_v2.end_declaratie(integer, OUT o_mesaj varchar,"
        + " OUT o_stare integer) AS $$ BEGIN o_mesaj := 'respinsa'; o_stare := 4; END $$ LANGUAGE plpgsql");
    try {
      String iesire = ruleaza(BUN, "-scrie", "504", "0", V2);
      assertFalse(coduri(iesire).contains("BD"), iesire);
      assertEquals("1", interogare("select count(*) from c168_loader_v2.eroare where tip = 'TErrEndDec'"));
    } finally {
      // Reopening through Rulare.baza loads the schema again for the tests that follow.
      baza.close();
      baza = Rulare.baza();
    }
  }

  @Test
  void fisiereTransferate() throws Exception {
    Path destinatie = Path.of(Params.getProperty("sshConC168.folder"), Params.getProperty("caleSshC168"));
    if (Files.isDirectory(destinatie)) {
      try (Stream<Path> vechi = Files.list(destinatie)) {
        vechi.forEach(f -> f.toFile().delete());
      }
    }
    fisier("sursaZipPath", "03/503.zip");
    fisier("sursaaixPath", "503.pdf");
    String iesire = ruleaza(BUN, "-scrie", "503", "0", V2);
    assertEquals(List.of(), coduri(iesire), iesire);
    String nume = interogare("select numar_inregistrare from c168_loader_v2.declaratie where id = 503");
    // Shipped files are named C168_<id>_<numar_inregistrare> and hold the source's name, which
    // shows each is a copy of the file fisier wrote.
    assertEquals("03/503.zip", Files.readString(destinatie.resolve("C168_503_" + nume + ".zip")));
    assertEquals("503.pdf", Files.readString(destinatie.resolve("C168_503_" + nume + ".pdf")));
    // a host without the transfer class: the failing call of the zip (505), or of the pdf (506)
    fisier("sursaZipPath", "05/505.zip");
    String xml = Files.writeString(Files.createTempFile("c168", ".xml"), BUN).toString();
    for (String id : new String[] {"505", "506"}) {
      iesire = ruleazaFara("validator.TransferSSH", "-scrie", id, "0", V2, xml);
      assertEquals(List.of("RTransfer"), coduri(iesire), iesire);
    }
    assertEquals("-1 -1", interogare("select string_agg(stare::text, ' ' order by id) from c168_loader_v2.declaratie"
        + " where id in (505, 506)"));
  }

  /** What the host command prints when its own classes are loaded anew, all but the one named. */
  static String ruleazaFara(String clasa, String... argumente) throws Exception {
    ClassLoader parinte = ScriereTest.class.getClassLoader();
    ClassLoader incarcator = new ClassLoader(parinte) {
      @Override
      protected Class<?> loadClass(String nume, boolean rezolva) throws ClassNotFoundException {
        // Hiding the class makes any use of it by the host fail as if it were absent.
        if (nume.equals(clasa)) throw new ClassNotFoundException(nume);
        // Classes of the three host packages are defined again by this loader, so their references
        // resolve through it and meet the hidden class; all others come from the parent.
        if (!nume.matches("(brivaza|dec|validator)\\..*")) return super.loadClass(nume, rezolva);
        synchronized (getClassLoadingLock(nume)) {
          // A loader may define a class only once; a second defineClass would throw a
          // LinkageError.
          Class<?> incarcata = findLoadedClass(nume);
          if (incarcata != null) return incarcata;
          try (InputStream cod = parinte.getResourceAsStream(nume.replace('.', '/') + ".class")) {
            byte[] octeti = cod.readAllBytes();
            return defineClass(nume, octeti, 0, octeti.length);
          } catch (IOException e) {
            throw new ClassNotFoundException(nume, e);
          }
        }
      }
    };
    // Reflection is needed because this loader's validator.Validare is a different class from the
    // compiled one; the cast passes the array as the single String[] argument instead of as
    // varargs.
    return (String) incarcator.loadClass("validator.Validare").getMethod("ruleaza", String[].class)
        .invoke(null, (Object) argumente);
  }
}
