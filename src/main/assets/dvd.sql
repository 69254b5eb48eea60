-- Analysis "dvd": its 20 data files, their items and keys (a key of several items is an index named after the key), and the records the app ships with.
CREATE TABLE IF NOT EXISTS settings (
  settingsid INTEGER PRIMARY KEY AUTOINCREMENT,
  settingsnation INTEGER,
  settingsserverurl TEXT,
  settingsusername TEXT,
  settingspassword TEXT);
CREATE TABLE IF NOT EXISTS users (username TEXT);
CREATE TABLE IF NOT EXISTS media (
  mediaid INTEGER PRIMARY KEY AUTOINCREMENT,
  userName TEXT,
  mediabarcode TEXT,
  mediaasin TEXT,
  mediatitle TEXT,
  mediasubtitle TEXT,
  mediadescription TEXT,
  mediareleaseyear INTEGER,
  mediaruntime INTEGER,
  mediahd BOOLEAN,
  mediacount INTEGER,
  mediaregion INTEGER,
  mediaaddedon TEXT,
  mediadeleted BOOLEAN,
  mediaChanged BOOLEAN,
  studioid INTEGER,
  composerid INTEGER,
  ratingid INTEGER,
  extrasid INTEGER,
  scoreid INTEGER,
  disctypeid INTEGER,
  ratioid INTEGER);
CREATE INDEX IF NOT EXISTS mediakey ON media (userName, mediabarcode);
CREATE TABLE IF NOT EXISTS studio (studioid INTEGER PRIMARY KEY AUTOINCREMENT, studiodescription TEXT);
CREATE TABLE IF NOT EXISTS composer (composerid INTEGER PRIMARY KEY AUTOINCREMENT, composerdescription TEXT);
CREATE TABLE IF NOT EXISTS rating (ratingid INTEGER PRIMARY KEY AUTOINCREMENT, ratingdescription TEXT);
CREATE TABLE IF NOT EXISTS extras (extrasid INTEGER PRIMARY KEY AUTOINCREMENT, extrasdescription TEXT);
CREATE TABLE IF NOT EXISTS score (scoreid INTEGER PRIMARY KEY AUTOINCREMENT, scoredescription TEXT);
CREATE TABLE IF NOT EXISTS disctype (disctypeid INTEGER PRIMARY KEY AUTOINCREMENT, disctypedescription TEXT);
CREATE TABLE IF NOT EXISTS ratio (ratioid INTEGER PRIMARY KEY AUTOINCREMENT, ratiodescription TEXT);
CREATE TABLE IF NOT EXISTS genre (genreid INTEGER PRIMARY KEY AUTOINCREMENT, genredescription TEXT);
CREATE TABLE IF NOT EXISTS actors (actorsid INTEGER PRIMARY KEY AUTOINCREMENT, actorsdescription TEXT);
CREATE TABLE IF NOT EXISTS director (directorid INTEGER PRIMARY KEY AUTOINCREMENT, directordescription TEXT);
CREATE TABLE IF NOT EXISTS language (languageid INTEGER PRIMARY KEY AUTOINCREMENT, languagedescription TEXT);
CREATE TABLE IF NOT EXISTS media_genre (mediaid INTEGER, genreid INTEGER);
CREATE INDEX IF NOT EXISTS media_genrekey ON media_genre (mediaid, genreid);
CREATE TABLE IF NOT EXISTS media_actors (mediaid INTEGER, actorsid INTEGER);
CREATE INDEX IF NOT EXISTS media_actorskey ON media_actors (mediaid, actorsid);
CREATE TABLE IF NOT EXISTS media_director (mediaid INTEGER, directorid INTEGER);
CREATE INDEX IF NOT EXISTS media_directorkey ON media_director (mediaid, directorid);
CREATE TABLE IF NOT EXISTS media_language (mediaid INTEGER, languageid INTEGER);
CREATE INDEX IF NOT EXISTS media_languagekey ON media_language (mediaid, languageid);
CREATE TABLE IF NOT EXISTS media_sublanguage (mediaid INTEGER, languageid INTEGER);
CREATE INDEX IF NOT EXISTS media_sublanguagekey ON media_sublanguage (mediaid, languageid);
CREATE TABLE IF NOT EXISTS pictures (
  picturesid INTEGER PRIMARY KEY AUTOINCREMENT,
  mediaid INTEGER,
  picturespicture BLOB,
  picturefilename TEXT,
  picturesdescription TEXT);
CREATE INDEX IF NOT EXISTS pictureskey ON pictures (mediaid, picturesid);
INSERT OR IGNORE INTO settings VALUES (1, 0, 'http://www.vendor.example/naboo/', '', '');
INSERT OR IGNORE INTO rating VALUES (1, 'Freigegeben ab 0 Jahren');
INSERT OR IGNORE INTO rating VALUES (2, 'Freigegeben ab 6 Jahren');
INSERT OR IGNORE INTO rating VALUES (3, 'Freigegeben ab 12 Jahren');
INSERT OR IGNORE INTO rating VALUES (4, 'Freigegeben ab 16 Jahren');
INSERT OR IGNORE INTO rating VALUES (5, 'Freigegeben ab 18 Jahren');
INSERT OR IGNORE INTO disctype VALUES (1, 'DVD');
INSERT OR IGNORE INTO disctype VALUES (2, 'Blu-Ray');
