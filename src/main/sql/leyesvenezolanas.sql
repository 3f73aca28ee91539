-- Asset database of the app: the build runs
-- sqlite3 target/assets/leyesvenezolanas.db < src/main/sql/leyesvenezolanas.sql
-- user_version matches LawDatabaseHelper.DATABASE_VERSION, so reopening the copied file
-- does not call onCreate/onUpgrade again.
PRAGMA user_version = 17;
BEGIN;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE indices (_id INTEGER PRIMARY KEY, descripcion TEXT);
CREATE TABLE instrumentos (_id INTEGER PRIMARY KEY, id_indice INTEGER, ley TEXT, pre TEXT, post TEXT);
CREATE TABLE items (_id INTEGER PRIMARY KEY, id_ley INTEGER, id_padre INTEGER, tipo TEXT, descripcion TEXT, contenido TEXT);
INSERT INTO indices VALUES
(1,'Constitución y Leyes Orgánicas'),
(2,'Códigos'),
(3,'Leyes Especiales');
INSERT INTO instrumentos VALUES
(11,1,'Ley Orgánica del Trabajo','Gaceta Oficial N° 6.076 Extraordinario del 7 de mayo de 2012.','Dado en Caracas, a los treinta días del mes de abril de dos mil doce.'),
(12,1,'Constitución de la República Bolivariana de Venezuela','EL PUEBLO DE VENEZUELA, en ejercicio de sus poderes creadores, decreta la siguiente Constitución.','Dada, firmada y sellada en Caracas, a los veinte días del mes de diciembre de mil novecientos noventa y nueve.'),
(21,2,'Código Civil','Gaceta Oficial N° 2.990 Extraordinario del 26 de julio de 1982.','Dado en el Palacio Federal Legislativo, en Caracas, a los seis días del mes de julio de mil novecientos ochenta y dos.');
INSERT INTO items VALUES
(101,12,NULL,'T','Principios Fundamentales','TÍTULO I'),
(102,12,101,'C','De la República','CAPÍTULO I'),
(103,12,102,'A','Constitución. Artículo 1','La República Bolivariana de Venezuela es irrevocablemente libre e independiente y fundamenta sus valores de libertad, igualdad, justicia y paz internacional en la doctrina de Simón Bolívar, el Libertador.'),
(104,12,102,'A','Constitución. Artículo 2','Venezuela se constituye en un Estado democrático y social de Derecho y de Justicia, que propugna como valores superiores la libertad, la justicia, la igualdad, la solidaridad y la preeminencia de los derechos humanos.'),
(105,12,101,'C','Del Territorio','CAPÍTULO II'),
(106,12,105,'A','Constitución. Artículo 10','El territorio de la República es el que correspondía a la Capitanía General de Venezuela antes de la transformación política iniciada el 19 de abril de 1810.'),
(107,12,105,'A','Constitución. Artículo 11','La soberanía plena de la República se ejerce en los espacios continental, insular y lacustre, el mar territorial y el espacio aéreo.'),
(108,12,NULL,'T','De los Derechos Humanos y Garantías','TÍTULO II'),
(109,12,108,'C','De los Derechos Civiles','CAPÍTULO I'),
(110,12,109,'A','Constitución. Artículo 43','El derecho a la vida es inviolable. Ninguna ley podrá establecer la pena de muerte.'),
(111,12,109,'S','De la Libertad Personal','SECCIÓN PRIMERA'),
(112,12,111,'A','Constitución. Artículo 44','La libertad personal es inviolable. Ninguna persona puede ser arrestada sino en virtud de una orden judicial, a menos que sea sorprendida in fraganti.'),
(113,12,111,'A','Constitución. Artículo 47','El hogar doméstico y todo recinto privado de persona son inviolables.'),
(121,11,NULL,'C','Disposiciones Fundamentales','CAPÍTULO I'),
(122,11,121,'A','Ley Orgánica del Trabajo. Artículo 1','Esta Ley tiene por objeto proteger el trabajo como hecho social y garantizar los derechos de los trabajadores y las trabajadoras.'),
(123,11,121,'A','Ley Orgánica del Trabajo. Artículo 2','El Estado garantiza la participación protagónica de los trabajadores en la construcción de una sociedad justa.'),
(124,11,NULL,'C','De la Jornada de Trabajo','CAPÍTULO II'),
(125,11,124,'A','Ley Orgánica del Trabajo. Artículo 173','La jornada de trabajo no excederá de cinco días a la semana, para asegurar el descanso y la vida familiar.'),
(126,11,124,'A','Ley Orgánica del Trabajo. Artículo 175','La jornada nocturna no excederá de siete horas diarias ni de treinta y cinco semanales.'),
(131,21,NULL,'T','De las Leyes y sus Efectos','TÍTULO PRELIMINAR'),
(132,21,131,'A','Código Civil. Artículo 1','La Ley es obligatoria desde su publicación en la Gaceta Oficial o desde la fecha posterior que ella misma indique.'),
(133,21,131,'A','Código Civil. Artículo 4','A la Ley debe atribuírsele el sentido que aparece evidente del significado propio de las palabras.'),
(134,21,NULL,'T','De las Personas en General','TÍTULO I'),
(135,21,134,'C','De las Personas Naturales','CAPÍTULO I'),
(136,21,135,'A','Código Civil. Artículo 15','Las personas son naturales o jurídicas.'),
(137,21,135,'A','Código Civil. Artículo 16','Todos los individuos de la especie humana son personas naturales.'),
(138,21,135,'A','Código Civil. Artículo 18','Es mayor de edad quien haya cumplido dieciocho años.');
COMMIT;
