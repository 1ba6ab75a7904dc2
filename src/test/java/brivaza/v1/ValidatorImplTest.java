/*
 * Runs the retired v1 validator on one c168 element and checks that its only error is RS, while
 * the period values still reach the output.
 */
package brivaza.v1;

import static brivaza.Rulare.coduri;
import static brivaza.Rulare.ruleaza;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ValidatorImplTest {
  @Test
  void formularRetras() throws Exception {
    String xml = "<c168 xmlns=\"mfp:anaf:dgti:c168:declaratie:v2\" an=\"2024\" luna=\"12\" nume_decl=\"Popescu\""
        + " pren_decl=\"Ion\" func_decl=\"administrator\" d_rec=\"0\" den_L=\"Firma SRL\" cif=\"18598\" RS_L=\"1\""
        + " judet_L=\"12\" localit_L=\"Cluj-Napoca\" strada_L=\"Memorandumului\" nr_L=\"10\"/>";
    String iesire = ruleaza(xml, "brivaza.v1.ValidatorImpl");
    assertEquals(Arrays.asList("RS"), coduri(iesire), iesire);
    assertTrue(iesire.contains("RS: Folositi ultima versiune de program\n"), iesire);
    // finalizareDocument copies _luna into both _luna and _perioada, so both print 12.
    assertTrue(iesire.contains("_an = 2024\n_luna = 12\n_perioada = 12\n"), iesire);
  }
}
