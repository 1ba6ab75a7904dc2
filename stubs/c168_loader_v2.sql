-- Stand-in for the outside database package c168_loader_v2 (not in this repository): a
-- PostgreSQL schema of that name, with tables for what the validator writes and one function for
-- each call of brivaza.v2.DbAccessImpl. Each function answers a message and a status (0 or 1
-- success, higher an error), then its other values. The declaration and the contract that a
-- session is writing stand in the session's settings c168_loader_v2.dec_id (the host sets it on
-- the primary connection, insert_c168 on the secondary) and c168_loader_v2.contract_id.
DROP SCHEMA IF EXISTS c168_loader_v2 CASCADE;
CREATE SCHEMA c168_loader_v2;

-- the declarations registered on the primary connection; stare is end_declaratie's flag
CREATE TABLE c168_loader_v2.declaratie (
  id bigint PRIMARY KEY,
  data_inregistrare varchar,
  numar_inregistrare varchar,
  stare integer
);
CREATE SEQUENCE c168_loader_v2.numar_inregistrare;

CREATE TABLE c168_loader_v2.eroare (
  id serial PRIMARY KEY,
  tip varchar,
  mesaj varchar,
  moment timestamp DEFAULT now()
);

CREATE TABLE c168_loader_v2.c168 (
  an varchar,
  luna varchar,
  nume_decl varchar,
  pren_decl varchar,
  func_decl varchar,
  d_rec varchar,
  den_L varchar,
  cif varchar,
  RS_L varchar,
  judet_L varchar,
  cod_localit_L varchar,
  cod_strada_L varchar,
  localit_L varchar,
  strada_L varchar,
  nr_L varchar,
  tara_L varchar,
  adresa_L varchar,
  codp_L varchar,
  tel_L varchar,
  email_L varchar,
  ufisc_L varchar,
  tip_locator varchar,
  dec_id bigint,
  data_inregistrare varchar,
  numar_inregistrare varchar
);

CREATE TABLE c168_loader_v2.contract (
  proc_n4 varchar,
  ID_contract varchar,
  bifa_modif varchar,
  bifa_incet varchar,
  nr_I varchar,
  data_I varchar,
  per1_C varchar,
  per2_C varchar,
  bifa_bun varchar,
  judet_C varchar,
  cod_localit_C varchar,
  cod_strada_C varchar,
  localit_C varchar,
  strada_C varchar,
  nr_C varchar,
  adresa_C varchar,
  codp_C varchar,
  chirie1 varchar,
  moneda1 varchar,
  mobil varchar,
  nr_M varchar,
  data_M varchar,
  per1_M varchar,
  per2_M varchar,
  chirie2 varchar,
  moneda2 varchar,
  nr_S varchar,
  data_S varchar,
  per1_S varchar,
  per2_S varchar,
  motiv_S varchar,
  dec_id bigint,
  id bigserial PRIMARY KEY
);

CREATE TABLE c168_loader_v2.locatar (
  ID_locatar varchar,
  den_Ch varchar,
  cif_Ch varchar,
  RS_Ch varchar,
  judet_Ch varchar,
  cod_localit_Ch varchar,
  cod_strada_Ch varchar,
  localit_Ch varchar,
  strada_Ch varchar,
  nr_Ch varchar,
  tara_Ch varchar,
  adresa_Ch varchar,
  codp_Ch varchar,
  tel_Ch varchar,
  email_Ch varchar,
  dec_id bigint,
  contract_id bigint
);

CREATE TABLE c168_loader_v2.locator (
  ID_locator varchar,
  d_decl varchar,
  den_P varchar,
  cif_P varchar,
  calit_locator_P varchar,
  tip_locator_P varchar,
  RS_P varchar,
  judet_P varchar,
  cod_localit_P varchar,
  cod_strada_P varchar,
  localit_P varchar,
  strada_P varchar,
  nr_P varchar,
  tara_P varchar,
  adresa_P varchar,
  codp_P varchar,
  tel_P varchar,
  email_P varchar,
  ufisc_P varchar,
  fractie_n1P varchar,
  fractie_n2P varchar,
  proc_n3P varchar,
  proc_n4P varchar,
  dec_id bigint,
  contract_id bigint
);

CREATE FUNCTION c168_loader_v2.sesiune(nume varchar) RETURNS bigint AS $$
  SELECT nullif(current_setting('c168_loader_v2.' || nume, true), '')::bigint
$$ LANGUAGE sql;

-- primary: registers the session's declaration and hands back its id, date and number
CREATE FUNCTION c168_loader_v2.insert_c168(varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar,
    OUT o_mesaj varchar, OUT o_stare integer, OUT o_id bigint,
    OUT o_data_inregistrare varchar, OUT o_numar_inregistrare varchar) AS $$
BEGIN
  o_id := c168_loader_v2.sesiune('dec_id');
  IF o_id IS NULL THEN
    o_mesaj := 'nicio declaratie in sesiune';
    o_stare := 4;
    RETURN;
  END IF;
  o_data_inregistrare := to_char(current_date, 'DD.MM.YYYY');
  o_numar_inregistrare := nextval('c168_loader_v2.numar_inregistrare')::varchar;
  INSERT INTO c168_loader_v2.declaratie VALUES (o_id, o_data_inregistrare, o_numar_inregistrare, NULL)
    ON CONFLICT ON CONSTRAINT declaratie_pkey DO UPDATE
    SET data_inregistrare = EXCLUDED.data_inregistrare, numar_inregistrare = EXCLUDED.numar_inregistrare,
      stare = NULL;
  o_mesaj := 'declaratie inregistrata';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

-- secondary: the c168 row, with the registration's id, date and number
CREATE FUNCTION c168_loader_v2.insert_c168(varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, bigint, varchar, varchar,
    OUT o_mesaj varchar, OUT o_stare integer) AS $$
BEGIN
  PERFORM set_config('c168_loader_v2.dec_id', $23::text, false);
  PERFORM set_config('c168_loader_v2.contract_id', '', false);
  INSERT INTO c168_loader_v2.c168 VALUES ($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22, $23, $24, $25);
  o_mesaj := 'c168 salvat';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION c168_loader_v2.insert_contract(varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar,
    OUT o_mesaj varchar, OUT o_stare integer) AS $$
DECLARE
  v_id bigint;
BEGIN
  INSERT INTO c168_loader_v2.contract VALUES ($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22, $23, $24, $25, $26, $27, $28, $29, $30, $31, c168_loader_v2.sesiune('dec_id'))
    RETURNING id INTO v_id;
  PERFORM set_config('c168_loader_v2.contract_id', v_id::text, false);
  o_mesaj := 'contract salvat';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION c168_loader_v2.insert_locatar(varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar,
    OUT o_mesaj varchar, OUT o_stare integer) AS $$
BEGIN
  INSERT INTO c168_loader_v2.locatar VALUES ($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15,
    c168_loader_v2.sesiune('dec_id'), c168_loader_v2.sesiune('contract_id'));
  o_mesaj := 'locatar salvat';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

CREATE FUNCTION c168_loader_v2.insert_locator(varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar, varchar,
    OUT o_mesaj varchar, OUT o_stare integer) AS $$
BEGIN
  INSERT INTO c168_loader_v2.locator VALUES ($1, $2, $3, $4, $5, $6, $7, $8, $9, $10, $11, $12, $13, $14, $15, $16, $17, $18, $19, $20, $21, $22, $23,
    c168_loader_v2.sesiune('dec_id'), c168_loader_v2.sesiune('contract_id'));
  o_mesaj := 'locator salvat';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

-- deletes the rows of declaration $1; the second argument (0 from the validator) is not used here
CREATE FUNCTION c168_loader_v2.delete_all(bigint, bigint, OUT o_mesaj varchar, OUT o_stare integer) AS $$
BEGIN
  DELETE FROM c168_loader_v2.locator WHERE dec_id = $1;
  DELETE FROM c168_loader_v2.locatar WHERE dec_id = $1;
  DELETE FROM c168_loader_v2.contract WHERE dec_id = $1;
  DELETE FROM c168_loader_v2.c168 WHERE dec_id = $1;
  o_mesaj := 'declaratie stearsa';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

-- the name of the file to ship for the session's declaration, or null when it is not registered
CREATE FUNCTION c168_loader_v2.validari_finale(OUT o_mesaj varchar, OUT o_stare integer) AS $$
BEGIN
  SELECT 'C168_' || id || '_' || numar_inregistrare INTO o_mesaj
    FROM c168_loader_v2.declaratie WHERE id = c168_loader_v2.sesiune('dec_id');
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

-- records $1 (0 without errors, negative otherwise) as the session's declaration's final state
CREATE FUNCTION c168_loader_v2.end_declaratie(integer, OUT o_mesaj varchar, OUT o_stare integer) AS $$
BEGIN
  UPDATE c168_loader_v2.declaratie SET stare = $1 WHERE id = c168_loader_v2.sesiune('dec_id');
  o_mesaj := 'declaratie incheiata';
  o_stare := 0;
END
$$ LANGUAGE plpgsql;

-- records an error of the database work: its type and text
CREATE FUNCTION c168_loader_v2.insert_error(varchar, varchar) RETURNS varchar AS $$
BEGIN
  INSERT INTO c168_loader_v2.eroare (tip, mesaj) VALUES ($1, $2);
  RETURN 'eroare inregistrata';
END
$$ LANGUAGE plpgsql;
