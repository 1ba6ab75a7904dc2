package brivaza;

import java.util.Currency;
import java.util.Locale;

/**
 * Parametrii validatorului 168: listele de valori permise, pe care gazda le da validatorului.
 */
public class Parameters {
  /** Codurile judetelor: 1 - 40, 51 (Calarasi), 52 (Giurgiu) */
  public String[] _listaCodJud = {
    "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18",
    "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34",
    "35", "36", "37", "38", "39", "40", "51", "52"};
  /** Codurile tarilor, ISO 3166 (doua litere) */
  public String[] _listaTari = Locale.getISOCountries();
  /** Codurile monedelor, ISO 4217 */
  public String[] _moneda1 = Currency.getAvailableCurrencies().stream()
      .map(Currency::getCurrencyCode).sorted().toArray(String[]::new);
  /**
   * Codurile unitatilor fiscale. Lista autoritatii nu este la indemana: acestea sunt doar cateva
   * coduri de proba.
   */
  public String[] _ufisc = {"1001", "1002", "1003", "2001", "2002", "3001"};
  /** Indexul perechii, preluat din Info */
  public int _indexOfPair;
}
