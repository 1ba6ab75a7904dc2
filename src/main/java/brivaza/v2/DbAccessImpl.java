/*
 * Loads a C168 declaration into the c168_loader_v2 stored procedures over two connections. The
 * primary connection is handed to connectDB, and connectDB2 opens a secondary one by reflection.
 * Each insert, delete or validation method fills a prepared callable statement, executes it and
 * turns the outcome, or any Throwable, into a result string through the inherited
 * establishResults, so none of them lets an exception escape. insertC168 runs on the primary
 * connection and writes the generated id and registration data back into the C168 object, and
 * insertC168Con2 then forwards those values, so the primary insert has to come first.
 * endDeclaratie closes the work by committing or rolling back the secondary connection and then
 * calling end_declaratie on the primary one.
 */
package brivaza.v2;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;

/**
 * Keeps one prepared statement per procedure and reuses it across calls. The statements used by
 * the primary methods are created in connectDB and those suffixed Con2 in connectDB2, so each of
 * those methods depends on the matching connect call having run first.
 */
public class DbAccessImpl extends DECDbAccessRoot {

    private CallableStatement cstmtErrors;
    private CallableStatement cstmtEndDeclaratie;
    private CallableStatement cstmtC168;
    private CallableStatement cstmtContract;
    private CallableStatement cstmtLocatar;
    private CallableStatement cstmtLocator;
    private CallableStatement cstmtValidariFinale;
    private CallableStatement cstmtValidariFinaleCon2;
    /**
     * Stays null until connectDB2 obtains a connection. It also acts as the flag that makes later
     * connectDB2 calls skip setup, and that makes endDeclaratie commit or roll back the secondary
     * side.
     */
    private Connection _connection2;
    private CallableStatement cstmtC168Con2;
    private CallableStatement cstmtContractCon2;
    private CallableStatement cstmtLocatarCon2;
    private CallableStatement cstmtLocatorCon2;
    private CallableStatement cstmtDelCon2;

    /**
     * Prepares the primary statements on _connection after the superclass has connected. The
     * result is whatever super.connectDB returned, unless a step throws; then it is the
     * Throwable's text, and the statements after the failing one stay unprepared.
     */
    @Override
    public String connectDB(Connection connection) {
        String rezultat = null;
        try {
            rezultat = super.connectDB(connection);
            cstmtErrors = _connection.prepareCall("{? = call c168_loader_v2.insert_error(?, ?)}");
            cstmtEndDeclaratie = _connection.prepareCall("{? = call c168_loader_v2.end_declaratie(?, ?)}");
            // One return value plus 25 placeholders gives indices 1 to 26. Parameters 1 and 2 are
            // outputs, 3 to 23 carry the C168 fields, and 24 to 26 return the id and registration
            // data.
            cstmtC168 = _connection.prepareCall("{? = call c168_loader_v2.insert_c168(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
            cstmtValidariFinale = _connection.prepareCall("{? = call c168_loader_v2.validari_finale(?)}");
        } catch (Throwable t) {
            rezultat = t.toString();
        }
        return rezultat;
    }

    /**
     * Opens the secondary connection once and prepares its statements. When optiune is non-zero,
     * rows for c168oid are deleted on that connection, both on the first call and on later ones.
     */
    public void connectDB2(long c168oid, long optiune) {
        // A connection left from an earlier call is reused and only the optional delete runs, so
        // the statements are prepared at most once per obtained connection.
        if (_connection2 != null) {
            if (optiune != 0) {
                delCon2(c168oid);
            }
            return;
        }
        try {
            // The connection class is looked up by name, and its static getConnection is invoked
            // with the key "conD163" through reflection, with null as the target because the
            // method is static.
            Class claseConexiuni = Class.forName("validator.DECConnection");
            _connection2 = (Connection) claseConexiuni.getMethod("getConnection", String.class).invoke(null, "conD163");
            // A null connection leaves _connection2 null, so the next connectDB2 call tries to
            // connect again instead of taking the early return.
            if (_connection2 == null) {
                String eroare = (String) claseConexiuni.getMethod("getEroareConectare").invoke(null);
                // A missing message, or one that is at most one character after trimming, such as
                // " x ", is replaced by a fixed text so the report is never blank.
                if (eroare == null || eroare.trim().length() <= 1) {
                    eroare = "eroare conexiune secundara";
                }
                establishResults(eroare, 4, "conectare la BD secundara");
                return;
            }
            // Twenty-six placeholders plus the return value. Parameters 3 to 23 carry the same
            // C168 fields as the primary insert, 24 adds _tip_locator, and 25 to 27 pass in the id
            // and registration data that the primary insert produced.
            cstmtC168Con2 = _connection2.prepareCall("{? = call c168_loader_v2.insert_c168(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
            cstmtContractCon2 = _connection2.prepareCall("{? = call c168_loader_v2.insert_contract(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
            cstmtLocatarCon2 = _connection2.prepareCall("{? = call c168_loader_v2.insert_locatar(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
            cstmtLocatorCon2 = _connection2.prepareCall("{? = call c168_loader_v2.insert_locator(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
            // delete_all takes the declaration oid and a second argument, which delCon2 always
            // sets to 0.
            cstmtDelCon2 = _connection2.prepareCall("{? = call c168_loader_v2.delete_all(?, ?, ?)}");
            cstmtValidariFinaleCon2 = _connection2.prepareCall("{? = call c168_loader_v2.validari_finale(?)}");
            // The delete runs only after every secondary statement has been prepared, because
            // delCon2 uses cstmtDelCon2.
            if (optiune != 0) {
                delCon2(c168oid);
            }
        } catch (Throwable t) {
            // Any failure, including a missing class or method, is reported with status 4 instead
            // of being thrown.
            establishResults(t.toString(), 4, "conectare la BD secundara");
        }
    }

    /**
     * Ends the declaration. stareDeclaratie < 0 means roll back the secondary connection, and
     * stareDeclaratie >= 0 means commit it. stareDeclaratie is then passed to end_declaratie on the
     * primary connection. The return value is the procedure's message, or the error text prefixed
     * with "eroare endDeclaratie: ".
     */
    public String endDeclaratie(int stareDeclaratie) {
        String report = null;
        int status = 0;
        try {
            // The secondary commit or rollback happens before end_declaratie, so a failure there
            // can still turn the flag sent to the primary procedure negative.
            if (_connection2 != null) {
                if (stareDeclaratie < 0) {
                    _connection2.rollback();
                } else {
                    _connection2.commit();
                }
            }
        } catch (Throwable t) {
            // On a secondary commit or rollback failure, stareDeclaratie is forced to -3, so the
            // primary end_declaratie below receives a negative flag.
            status = 4;
            stareDeclaratie = -3;
            report = "connection2: " + t.toString();
            // The agent-termination hook is looked up and invoked reflectively, and any failure it
            // raises is ignored, so the error is still logged and recorded.
            try {
                final Class claseConexiuni = Class.forName("validator.DECConnection");
                claseConexiuni.getMethod("terminareAgentLaFinalDeclaratie").invoke(null);
            } catch (Throwable ex) {
            }
            report = "eroare endDeclaratie: " + report;
            LogTrace.log(report, 2);
            insertErrorAuto("TErrEndDec2", report);
        }
        // Parameter 1 returns the message and parameter 2 the status. On success they replace the
        // report and status set by the secondary block, so the secondary error text remains only
        // in the log and error row already written.
        try {
            cstmtEndDeclaratie.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtEndDeclaratie.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtEndDeclaratie.setInt(3, stareDeclaratie);
            cstmtEndDeclaratie.execute();
            try {
                report = cstmtEndDeclaratie.getString(1);
                status = cstmtEndDeclaratie.getInt(2);
            } catch (Throwable t) {
                status = 4;
                stareDeclaratie = -3;
                report = t.toString();
            }
        } catch (Throwable t) {
            status = 4;
            stareDeclaratie = -3;
            report = t.toString();
        }
        // A status above 1 covers both the 4 set by a caught failure here and any such status
        // returned by end_declaratie. For example, status 4 with report "x" logs and stores the
        // text under type TErrEndDec, then returns "eroare endDeclaratie: x".
        if (status > 1) {
            try {
                final Class claseConexiuni = Class.forName("validator.DECConnection");
                claseConexiuni.getMethod("terminareAgentLaFinalDeclaratie").invoke(null);
            } catch (Throwable ex) {
            }
            report = "eroare endDeclaratie: " + report;
            LogTrace.log(report, 2);
            insertErrorAuto("TErrEndDec", report);
        }
        return report;
    }

    /**
     * Stores a typed error message through insert_error on the primary connection and returns the
     * procedure's text. If the call fails it returns the Throwable's text instead, so it never
     * throws and endDeclaratie can call it from its error paths.
     */
    public String insertErrorAuto(String tip, String mesaj) {
        String rezultat = null;
        try {
            cstmtErrors.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtErrors.setString(2, tip);
            cstmtErrors.setString(3, mesaj);
            cstmtErrors.execute();
            rezultat = cstmtErrors.getString(1);
        } catch (Throwable t) {
            rezultat = t.toString();
        }
        return rezultat;
    }

    /**
     * Must run before insertC168Con2, whose parameters 25 to 27 read the _id, _dataInregistrare
     * and _numarInregistrare values filled in here.
     */
    public String insertC168(C168 c168) {
        // The label is passed to establishResults on both the success path and the failure path,
        // so either result carries "c168".
        String rezultat = "c168";
        String report = rezultat;
        try {
            // Every out parameter is registered before execute. Indices 24 to 26 follow the 21
            // inputs at 3 to 23.
            cstmtC168.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtC168.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtC168.registerOutParameter(24, java.sql.Types.BIGINT);
            cstmtC168.registerOutParameter(25, java.sql.Types.VARCHAR);
            cstmtC168.registerOutParameter(26, java.sql.Types.VARCHAR);
            cstmtC168.setString(3, c168._an);
            cstmtC168.setString(4, c168._luna);
            cstmtC168.setString(5, c168._nume_decl);
            cstmtC168.setString(6, c168._pren_decl);
            cstmtC168.setString(7, c168._func_decl);
            cstmtC168.setString(8, c168._d_rec);
            cstmtC168.setString(9, c168._den_L);
            cstmtC168.setString(10, c168._cif);
            cstmtC168.setString(11, c168._RS_L);
            cstmtC168.setString(12, c168._judet_L);
            cstmtC168.setString(13, c168._cod_localit_L);
            cstmtC168.setString(14, c168._cod_strada_L);
            cstmtC168.setString(15, c168._localit_L);
            cstmtC168.setString(16, c168._strada_L);
            cstmtC168.setString(17, c168._nr_L);
            cstmtC168.setString(18, c168._tara_L);
            cstmtC168.setString(19, c168._adresa_L);
            cstmtC168.setString(20, c168._codp_L);
            cstmtC168.setString(21, c168._tel_L);
            cstmtC168.setString(22, c168._email_L);
            cstmtC168.setString(23, c168._ufisc_L);
            cstmtC168.execute();
            // Parameter 24 is registered as BIGINT and read with getLong, so the id is kept as a
            // long.
            c168._id = cstmtC168.getLong(24);
            // Registration date and number come back as strings and are stored unchanged on the
            // C168 object for the secondary insert.
            c168._dataInregistrare = cstmtC168.getString(25);
            c168._numarInregistrare = cstmtC168.getString(26);
            rezultat = establishResults(cstmtC168, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Runs on the secondary connection and needs connectDB2 to have prepared cstmtC168Con2. If it
     * has not, the null statement throws, and the failure comes back with status 4.
     */
    public String insertC168Con2(C168 c168) {
        String rezultat = "C168 con2...";
        String report = rezultat;
        try {
            cstmtC168Con2.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtC168Con2.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtC168Con2.setString(3, c168._an);
            cstmtC168Con2.setString(4, c168._luna);
            cstmtC168Con2.setString(5, c168._nume_decl);
            cstmtC168Con2.setString(6, c168._pren_decl);
            cstmtC168Con2.setString(7, c168._func_decl);
            cstmtC168Con2.setString(8, c168._d_rec);
            cstmtC168Con2.setString(9, c168._den_L);
            cstmtC168Con2.setString(10, c168._cif);
            cstmtC168Con2.setString(11, c168._RS_L);
            cstmtC168Con2.setString(12, c168._judet_L);
            cstmtC168Con2.setString(13, c168._cod_localit_L);
            cstmtC168Con2.setString(14, c168._cod_strada_L);
            cstmtC168Con2.setString(15, c168._localit_L);
            cstmtC168Con2.setString(16, c168._strada_L);
            cstmtC168Con2.setString(17, c168._nr_L);
            cstmtC168Con2.setString(18, c168._tara_L);
            cstmtC168Con2.setString(19, c168._adresa_L);
            cstmtC168Con2.setString(20, c168._codp_L);
            cstmtC168Con2.setString(21, c168._tel_L);
            cstmtC168Con2.setString(22, c168._email_L);
            cstmtC168Con2.setString(23, c168._ufisc_L);
            // _tip_locator is sent only to the secondary procedure; the primary insert has no
            // matching parameter.
            cstmtC168Con2.setString(24, c168._tip_locator);
            cstmtC168Con2.setLong(25, c168._id);
            cstmtC168Con2.setString(26, c168._dataInregistrare);
            cstmtC168Con2.setString(27, c168._numarInregistrare);
            cstmtC168Con2.execute();
            rezultat = establishResults(cstmtC168Con2, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Sends the 31 contract fields as strings at indices 3 to 33 to insert_contract on the
     * secondary connection, after registering the VARCHAR and INTEGER outputs at 1 and 2.
     */
    public String insertContractCon2(Contract contract) {
        String rezultat = "contract con2";
        String report = rezultat;
        try {
            cstmtContractCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtContractCon2.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtContractCon2.setString(3, contract._proc_n4);
            cstmtContractCon2.setString(4, contract._ID_contract);
            cstmtContractCon2.setString(5, contract._bifa_modif);
            cstmtContractCon2.setString(6, contract._bifa_incet);
            cstmtContractCon2.setString(7, contract._nr_I);
            cstmtContractCon2.setString(8, contract._data_I);
            cstmtContractCon2.setString(9, contract._per1_C);
            cstmtContractCon2.setString(10, contract._per2_C);
            cstmtContractCon2.setString(11, contract._bifa_bun);
            cstmtContractCon2.setString(12, contract._judet_C);
            cstmtContractCon2.setString(13, contract._cod_localit_C);
            cstmtContractCon2.setString(14, contract._cod_strada_C);
            cstmtContractCon2.setString(15, contract._localit_C);
            cstmtContractCon2.setString(16, contract._strada_C);
            cstmtContractCon2.setString(17, contract._nr_C);
            cstmtContractCon2.setString(18, contract._adresa_C);
            cstmtContractCon2.setString(19, contract._codp_C);
            cstmtContractCon2.setString(20, contract._chirie1);
            cstmtContractCon2.setString(21, contract._moneda1);
            cstmtContractCon2.setString(22, contract._mobil);
            cstmtContractCon2.setString(23, contract._nr_M);
            cstmtContractCon2.setString(24, contract._data_M);
            cstmtContractCon2.setString(25, contract._per1_M);
            cstmtContractCon2.setString(26, contract._per2_M);
            cstmtContractCon2.setString(27, contract._chirie2);
            cstmtContractCon2.setString(28, contract._moneda2);
            cstmtContractCon2.setString(29, contract._nr_S);
            cstmtContractCon2.setString(30, contract._data_S);
            cstmtContractCon2.setString(31, contract._per1_S);
            cstmtContractCon2.setString(32, contract._per2_S);
            cstmtContractCon2.setString(33, contract._motiv_S);
            cstmtContractCon2.execute();
            rezultat = establishResults(cstmtContractCon2, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Sends the 15 tenant fields at indices 3 to 17 to insert_locatar on the secondary connection.
     * As with every Con2 method, an unprepared statement ends in the status 4 path.
     */
    public String insertLocatarCon2(Locatar locatar) {
        String rezultat = "locatar con2";
        String report = rezultat;
        try {
            cstmtLocatarCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtLocatarCon2.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtLocatarCon2.setString(3, locatar._ID_locatar);
            cstmtLocatarCon2.setString(4, locatar._den_Ch);
            cstmtLocatarCon2.setString(5, locatar._cif_Ch);
            cstmtLocatarCon2.setString(6, locatar._RS_Ch);
            cstmtLocatarCon2.setString(7, locatar._judet_Ch);
            cstmtLocatarCon2.setString(8, locatar._cod_localit_Ch);
            cstmtLocatarCon2.setString(9, locatar._cod_strada_Ch);
            cstmtLocatarCon2.setString(10, locatar._localit_Ch);
            cstmtLocatarCon2.setString(11, locatar._strada_Ch);
            cstmtLocatarCon2.setString(12, locatar._nr_Ch);
            cstmtLocatarCon2.setString(13, locatar._tara_Ch);
            cstmtLocatarCon2.setString(14, locatar._adresa_Ch);
            cstmtLocatarCon2.setString(15, locatar._codp_Ch);
            cstmtLocatarCon2.setString(16, locatar._tel_Ch);
            cstmtLocatarCon2.setString(17, locatar._email_Ch);
            cstmtLocatarCon2.execute();
            rezultat = establishResults(cstmtLocatarCon2, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Sends the 23 locator fields at indices 3 to 25 to insert_locator on the secondary
     * connection, including the fraction and percentage values as strings.
     */
    public String insertLocatorCon2(Locator locator) {
        String rezultat = "locator Con2";
        String report = rezultat;
        try {
            cstmtLocatorCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtLocatorCon2.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtLocatorCon2.setString(3, locator._ID_locator);
            cstmtLocatorCon2.setString(4, locator._d_decl);
            cstmtLocatorCon2.setString(5, locator._den_P);
            cstmtLocatorCon2.setString(6, locator._cif_P);
            cstmtLocatorCon2.setString(7, locator._calit_locator_P);
            cstmtLocatorCon2.setString(8, locator._tip_locator_P);
            cstmtLocatorCon2.setString(9, locator._RS_P);
            cstmtLocatorCon2.setString(10, locator._judet_P);
            cstmtLocatorCon2.setString(11, locator._cod_localit_P);
            cstmtLocatorCon2.setString(12, locator._cod_strada_P);
            cstmtLocatorCon2.setString(13, locator._localit_P);
            cstmtLocatorCon2.setString(14, locator._strada_P);
            cstmtLocatorCon2.setString(15, locator._nr_P);
            cstmtLocatorCon2.setString(16, locator._tara_P);
            cstmtLocatorCon2.setString(17, locator._adresa_P);
            cstmtLocatorCon2.setString(18, locator._codp_P);
            cstmtLocatorCon2.setString(19, locator._tel_P);
            cstmtLocatorCon2.setString(20, locator._email_P);
            cstmtLocatorCon2.setString(21, locator._ufisc_P);
            cstmtLocatorCon2.setString(22, locator._fractie_n1P);
            cstmtLocatorCon2.setString(23, locator._fractie_n2P);
            cstmtLocatorCon2.setString(24, locator._proc_n3P);
            cstmtLocatorCon2.setString(25, locator._proc_n4P);
            cstmtLocatorCon2.execute();
            rezultat = establishResults(cstmtLocatorCon2, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Called from connectDB2 when optiune is non-zero. It passes c168oid and a fixed 0 to
     * delete_all on the secondary connection, before any new rows are inserted there.
     */
    public String delCon2(long c168oid) {
        String rezultat = "del_Con2";
        String report = rezultat;
        try {
            cstmtDelCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtDelCon2.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtDelCon2.setLong(3, c168oid);
            cstmtDelCon2.setLong(4, 0);
            cstmtDelCon2.execute();
            rezultat = establishResults(cstmtDelCon2, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Calls validari_finale on the primary connection with no inputs. Both placeholders are
     * outputs, a VARCHAR message and an INTEGER status.
     */
    public String validariFinale() {
        String rezultat = "validariFinale";
        String report = rezultat;
        try {
            cstmtValidariFinale.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtValidariFinale.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtValidariFinale.execute();
            rezultat = establishResults(cstmtValidariFinale, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }

    /**
     * Runs the same validation on the secondary connection, using the statement prepared in
     * connectDB2, so it reports status 4 if that connection was never opened.
     */
    public String validariFinaleCon2() {
        String rezultat = "validariFinale";
        String report = rezultat;
        try {
            cstmtValidariFinaleCon2.registerOutParameter(1, java.sql.Types.VARCHAR);
            cstmtValidariFinaleCon2.registerOutParameter(2, java.sql.Types.INTEGER);
            cstmtValidariFinaleCon2.execute();
            rezultat = establishResults(cstmtValidariFinaleCon2, report);
        } catch (Throwable t) {
            rezultat = establishResults(t.toString(), 4, report);
        }
        return rezultat;
    }
}
