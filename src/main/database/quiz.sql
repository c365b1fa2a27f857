-- Placeholder content of the bundled database (assets/quiz.db); the build runs it through sqlite3.
-- The real questions and sign pictures are not available: every sign is one of three solid
-- shapes, each of its own colour, and every question asks about that colour, so the quiz stays
-- consistent. Tables are read by column position, by _id from 1.

-- The three placeholder images (res/drawable) and the colour each shows.
CREATE TEMP TABLE colour(n INTEGER, image TEXT, name TEXT);
INSERT INTO colour VALUES (0, 'panneau_rouge', 'rouge'), (1, 'panneau_bleu', 'bleu'), (2, 'panneau_vert', 'vert');
CREATE TEMP TABLE seq AS WITH RECURSIVE s(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM s WHERE i < 119) SELECT i FROM s;

-- Signs: _id, image, description.
CREATE TEMP TABLE sign AS
SELECT i AS _id, image, 'Panneau ' || i || ' : image de remplacement, une forme unie de couleur ' || name || '.' AS description
FROM seq JOIN colour ON n = i % 3;

CREATE TABLE agglomeration_signs AS SELECT * FROM sign WHERE _id <= 2;
CREATE TABLE danger_signs AS SELECT * FROM sign WHERE _id <= 29;
CREATE TABLE direction_signs AS SELECT * FROM sign WHERE _id <= 61;
CREATE TABLE indication_signs AS SELECT * FROM sign WHERE _id <= 119;
CREATE TABLE interdiction_signs AS SELECT * FROM sign WHERE _id <= 50;
CREATE TABLE localisation_signs AS SELECT * FROM sign WHERE _id <= 14;
CREATE TABLE obligation_signs AS SELECT * FROM sign WHERE _id <= 26;
CREATE TABLE priorites_signs AS SELECT * FROM sign WHERE _id <= 9;
CREATE TABLE travaux_signs AS SELECT * FROM sign WHERE _id <= 46;
CREATE TABLE zone_signs AS SELECT * FROM sign WHERE _id <= 16;
CREATE TABLE balises_signs AS SELECT * FROM sign WHERE _id <= 14;
CREATE TABLE cartouches_signs AS SELECT * FROM sign WHERE _id <= 7;
CREATE TABLE ideogrammes_signs AS SELECT * FROM sign WHERE _id <= 56;
CREATE TABLE panonceaux_signs AS SELECT * FROM sign WHERE _id <= 86;
CREATE TABLE symboles_signs AS SELECT * FROM sign WHERE _id <= 37;

-- Road-sign tests: _id, question, image, option_a, option_b, option_c, answer. Paper t, question i
-- shows colour (i + t) % 3; the options are the three colours, turned by (2i + t) % 3.
CREATE TEMP TABLE test AS
SELECT p.i AS t, q.i AS _id, 'De quelle couleur est ce panneau ?' AS question, shown.image AS image,
       a.name AS option_a, b.name AS option_b, c.name AS option_c,
       substr('abc', (shown.n - a.n + 3) % 3 + 1, 1) AS answer
FROM seq p JOIN seq q JOIN colour shown ON shown.n = (q.i + p.i) % 3
JOIN colour a ON a.n = (2 * q.i + p.i) % 3 JOIN colour b ON b.n = (a.n + 1) % 3 JOIN colour c ON c.n = (a.n + 2) % 3
WHERE p.i <= 23 AND q.i <= 20;

CREATE TABLE test_1 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 1;
CREATE TABLE test_2 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 2;
CREATE TABLE test_3 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 3;
CREATE TABLE test_4 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 4;
CREATE TABLE test_5 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 5;
CREATE TABLE test_6 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 6;
CREATE TABLE test_7 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 7;
CREATE TABLE test_8 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 8;
CREATE TABLE test_9 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 9;
CREATE TABLE test_10 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 10;
CREATE TABLE test_11 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 11;
CREATE TABLE test_12 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 12;
CREATE TABLE test_13 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 13;
CREATE TABLE test_14 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 14;
CREATE TABLE test_15 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 15;
CREATE TABLE test_16 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 16;
CREATE TABLE test_17 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 17;
CREATE TABLE test_18 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 18;
CREATE TABLE test_19 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 19;
CREATE TABLE test_20 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 20;
CREATE TABLE test_21 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 21;
CREATE TABLE test_22 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 22;
CREATE TABLE test_23 AS SELECT _id, question, image, option_a, option_b, option_c, answer FROM test WHERE t = 23;

-- Guess the sign: _id, question, image_a, image_b, image_c, answer. The three images of a question
-- are the three colours, turned by (i + t) % 3; the question names colour (2i + t) % 3.
CREATE TEMP TABLE guess AS
SELECT p.i AS t, q.i AS _id, 'Quel panneau est ' || asked.name || ' ?' AS question,
       a.image AS image_a, b.image AS image_b, c.image AS image_c,
       substr('abc', (asked.n - a.n + 3) % 3 + 1, 1) AS answer
FROM seq p JOIN seq q JOIN colour asked ON asked.n = (2 * q.i + p.i) % 3
JOIN colour a ON a.n = (q.i + p.i) % 3 JOIN colour b ON b.n = (a.n + 1) % 3 JOIN colour c ON c.n = (a.n + 2) % 3
WHERE p.i <= 14 AND q.i <= 40;

CREATE TABLE guess_the_sign_test_1 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 1;
CREATE TABLE guess_the_sign_test_2 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 2;
CREATE TABLE guess_the_sign_test_3 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 3;
CREATE TABLE guess_the_sign_test_4 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 4;
CREATE TABLE guess_the_sign_test_5 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 5;
CREATE TABLE guess_the_sign_test_6 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 6;
CREATE TABLE guess_the_sign_test_7 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 7;
CREATE TABLE guess_the_sign_test_8 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 8;
CREATE TABLE guess_the_sign_test_9 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 9;
CREATE TABLE guess_the_sign_test_10 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 10;
CREATE TABLE guess_the_sign_test_11 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 11;
CREATE TABLE guess_the_sign_test_12 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 12;
CREATE TABLE guess_the_sign_test_13 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 13;
CREATE TABLE guess_the_sign_test_14 AS SELECT _id, question, image_a, image_b, image_c, answer FROM guess WHERE t = 14;
