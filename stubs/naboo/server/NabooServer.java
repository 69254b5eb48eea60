// Stand-in for the Naboo web server that the app talks to; serves the /naboo/ endpoints on 127.0.0.1 with state kept in memory.
package naboo.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Plain HTTP/1.1 on a server socket, one request per connection. The JDK's com.sun.net.httpserver
 * is not used because it rewrites header names ("Set-cookie"), and the app looks for the literal
 * "Set-Cookie: " in the login reply headers. Every reply is 200 with the status code as the whole
 * body; text bodies are windows-1252.
 */
public final class NabooServer
{
	static final Charset ANSI = Charset.forName("windows-1252");
	/** sync_upload.php keys. */
	static final String[] UPLOAD = {"username", "barcode", "asin", "title", "subtitle", "description", "release", "runtime", "hd",
			"studio", "composer", "rating", "count", "extras", "score", "disctype", "ratio", "region", "added", "genre", "actors",
			"director", "language", "sublanguage", "deleted"};
	/** syn_down.php fields 1-25 in the order the app parses them; field 26 is the picture ids. */
	static final String[] DOWN = {"username", "asin", "barcode", "title", "subtitle", "description", "release", "runtime", "hd",
			"studio", "composer", "rating", "count", "extras", "score", "disctype", "ratio", "region", "genre", "actors", "director",
			"language", "sublanguage", "added", "deleted"};

	static final class Account
	{
		final String user, pw, email;
		boolean active;
		final List<String> friends;

		Account(String user, String pw, String email, boolean active, List<String> friends)
		{
			this.user = user; this.pw = pw; this.email = email; this.active = active; this.friends = friends;
		}
	}

	/** One uploaded media record: its fields by upload key, its picture ids and its change number. */
	static final class Rec
	{
		final Map<String, String> f;
		final List<Integer> pics = new ArrayList<>();
		long seq;

		Rec(Map<String, String> f, long seq) { this.f = f; this.seq = seq; }
	}

	record Pic(String name, byte[] data) {}

	record Reply(int code, String type, byte[] body, String session) {}

	private final ServerSocket socket;
	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final List<String[]> products = new ArrayList<>();
	private final Map<String, byte[]> covers = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	/** Records by lowercase owner + "\n" + barcode, in upload order. */
	private final Map<String, Rec> records = new LinkedHashMap<>();
	private final Map<Integer, Pic> pics = new HashMap<>();
	/** Per user + "\n" + friend: change number at the last syn_update_ip.php, and at the last list request. */
	private final Map<String, Long> marks = new HashMap<>(), pending = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long seq;
	private int picSeq;
	/** Replies set by a test, served in turn before the endpoint's own answer. */
	private final Map<String, ArrayDeque<String>> scripted = new HashMap<>();
	/** The target and the header lines (lower-case names) of the last request. */
	private String lastTarget = "";
	private Map<String, String> lastHeaders = new HashMap<>();

	private NabooServer(int port, File dataDir) throws IOException
	{
		for (String[] a : read(new File(dataDir, "accounts.txt"), 5))
		{
			List<String> friends = new ArrayList<>();
			for (String f : a[4].split(","))
				if (!f.isBlank())
					friends.add(f.trim().toLowerCase());
			accounts.put(a[0].toLowerCase(), new Account(a[0].toLowerCase(), a[1], a[2], a[3].trim().equals("1"), friends));
		}
		for (String[] p : read(new File(dataDir, "products.txt"), 16))
		{
			products.add(p);
			covers.put(p[1] + ".png", png(new Color(Integer.parseInt(p[12].trim(), 16))));
		}
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::acceptLoop, "naboo-server");
		t.setDaemon(true);
		t.start();
	}

	/** Starts a server on 127.0.0.1 (port 0 = a free port); dataDir null = "stubs/naboo/data" of the working directory. */
	public static NabooServer start(int port, File dataDir) throws IOException
	{
		return new NabooServer(port, dataDir != null ? dataDir : new File("stubs/naboo/data"));
	}

	/** The value for settings.settingsserverurl, e.g. "http://127.0.0.1:8080/naboo/". */
	public String getBaseUrl() { return "http://127.0.0.1:" + socket.getLocalPort() + "/naboo/"; }

	public void stop() throws IOException { socket.close(); }

	/** Activates an account, as the link in the activation mail would. */
	public synchronized void activate(String user) { accounts.get(user.toLowerCase()).active = true; }

	/** The next calls of the endpoint (e.g. "request.php") answer these bodies, one each, before its own answers resume. */
	public synchronized void script(String endpoint, String... replies)
	{
		scripted.computeIfAbsent(endpoint, k -> new ArrayDeque<>()).addAll(Arrays.asList(replies));
	}

	/** The path and query of the last request, e.g. "/naboo/freunde_list.php". */
	public synchronized String lastTarget() { return lastTarget; }

	/** A header of the last request by lower-case name ("user-agent", "cookie"), or null. */
	public synchronized String lastHeader(String name) { return lastHeaders.get(name); }

	/** The fields of an uploaded record by upload key, plus "pictures": its picture names joined by ","; null if none. */
	public synchronized Map<String, String> record(String owner, String barcode)
	{
		Rec r = records.get(owner.toLowerCase() + "\n" + barcode);
		if (r == null)
			return null;
		Map<String, String> m = new HashMap<>(r.f);
		m.put("pictures", String.join(",", r.pics.stream().map(id -> pics.get(id).name()).toList()));
		return m;
	}

	public static void main(String[] args) throws Exception
	{
		NabooServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? new File(args[1]) : null);
		System.out.println(server.getBaseUrl());
		Thread.currentThread().join();
	}

	private static List<String[]> read(File file, int fields) throws IOException
	{
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#"))
				rows.add(Arrays.copyOf(line.split(";", -1), fields));
		return rows;
	}

	private static byte[] png(Color color) throws IOException
	{
		BufferedImage img = new BufferedImage(40, 56, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				img.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- HTTP ----

	private void acceptLoop()
	{
		while (!socket.isClosed())
		{
			try
			{
				Socket client = socket.accept();
				Thread t = new Thread(() -> serve(client), "naboo-request");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				// closed by stop()
			}
		}
	}

	private void serve(Socket client)
	{
		try (client; InputStream in = new BufferedInputStream(client.getInputStream()); OutputStream out = client.getOutputStream())
		{
			client.setSoTimeout(30000);
			String[] request = line(in).split(" ");
			Map<String, String> headers = new HashMap<>();
			for (String h; !(h = line(in)).isEmpty(); )
				if (h.indexOf(':') > 0)
					headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
			if ("100-continue".equalsIgnoreCase(headers.get("expect")))
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0").trim()));
			String target = request.length > 1 ? request[1] : "";
			synchronized (this)
			{
				lastTarget = target;
				lastHeaders = headers;
			}
			int q = target.indexOf('?');
			String path = q < 0 ? target : target.substring(0, q);
			Reply r = path.startsWith("/naboo/")
					? handle(path.substring(7), q < 0 ? "" : target.substring(q + 1), body, headers.getOrDefault("cookie", ""))
					: null;
			if (r == null)
				r = new Reply(404, "text/plain", "not found".getBytes(ANSI), null);
			String head = "HTTP/1.1 " + r.code() + (r.code() == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + r.type()
					+ "\r\nContent-Length: " + r.body().length + "\r\n"
					+ (r.session() != null ? "Set-Cookie: PHPSESSID=" + r.session() + "; path=/\r\n" : "") + "Connection: close\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.ISO_8859_1));
			out.write(r.body());
		}
		catch (IOException e)
		{
			// connection dropped
		}
	}

	private static String line(InputStream in) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) >= 0 && c != '\n'; )
			if (c != '\r')
				b.write(c);
		return b.toString(StandardCharsets.ISO_8859_1);
	}

	private static Reply text(String s) { return new Reply(200, "text/plain; charset=windows-1252", s.getBytes(ANSI), null); }

	/** Query parameters, kept raw (the app URL-encodes only some of them). */
	private static Map<String, String> query(String q)
	{
		Map<String, String> m = new HashMap<>();
		for (String p : q.split("&"))
			if (!p.isEmpty())
				m.put(p.contains("=") ? p.substring(0, p.indexOf('=')) : p, p.contains("=") ? p.substring(p.indexOf('=') + 1) : "");
		return m;
	}

	/** A URL-encoded form body: the given keys, decoded ("" when missing). */
	private static Map<String, String> form(String body, String... keys)
	{
		Map<String, String> q = query(body), m = new HashMap<>();
		for (String k : keys)
			m.put(k, dec(q.get(k)));
		return m;
	}

	/** URL-decodes a value; the bytes are read as UTF-8 when valid, else as windows-1252. */
	static String dec(String s)
	{
		if (s == null)
			return "";
		byte[] b = URLDecoder.decode(s, StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.ISO_8859_1);
		try
		{
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
		}
		catch (CharacterCodingException e)
		{
			return new String(b, ANSI);
		}
	}

	// ---- endpoints ----

	private synchronized Reply handle(String name, String rawQuery, byte[] body, String cookie)
	{
		Map<String, String> q = query(rawQuery);
		String text = new String(body, ANSI);
		ArrayDeque<String> canned = scripted.get(name);
		if (canned != null && !canned.isEmpty())
			return text(canned.poll());
		if (name.startsWith("cover/"))
			return covers.containsKey(name.substring(6)) ? new Reply(200, "image/png", covers.get(name.substring(6)), null) : null;
		if (name.equals("login.php"))
			return login(form(text, "user", "pw"));
		if (name.equals("regi.php"))
			return text(register(form(text, "email", "user", "pw")));
		if (!List.of("freunde_list.php", "request.php", "search.php", "sync_upload.php", "sync_picupload.php", "syn_user_update.php",
				"syn_info.php", "user_medialist.php", "syn_down.php", "syn_down_bilder.php", "syn_down_bildername.php",
				"syn_update_ip.php").contains(name))
			return null;
		String user = null;
		for (String c : cookie.split(";"))
			if (c.trim().startsWith("PHPSESSID="))
				user = sessions.get(c.trim().substring(10));
		if (user == null)
			return text("error99");
		Account me = accounts.get(user);
		switch (name)
		{
			case "freunde_list.php":
				return text(me.friends.isEmpty() ? "error2" : String.join(";", me.friends) + ";");
			case "request.php":
				return text(request(q.getOrDefault("asin", "").trim(), q.getOrDefault("ean", "").trim()));
			case "search.php":
				return text(search(dec(q.get("keywords"))));
			case "sync_upload.php":
				return text(upload(form(text, UPLOAD)));
			case "sync_picupload.php":
				return text(pictureUpload(dec(q.get("username")), q.getOrDefault("barcode", ""), dec(q.get("filename")), body));
			case "syn_user_update.php":
				return text("ok");
			case "syn_info.php":
				return text(changes(me, false));
			case "user_medialist.php":
				return text(changes(me, true));
			case "syn_down.php":
				return text(download(me, dec(q.get("freund")).toLowerCase(), q.getOrDefault("mediaean", "")));
			case "syn_down_bilder.php":
			{
				Pic p = pics.get(number(q.get("bild")));
				return p == null ? text("error2") : new Reply(200, "application/octet-stream", p.data(), null);
			}
			case "syn_down_bildername.php":
			{
				Pic p = pics.get(number(q.get("bild")));
				return text(p == null ? "error2" : p.name());
			}
			default: // syn_update_ip.php
			{
				String key = user + "\n" + dec(q.get("freund")).toLowerCase();
				Long mark = pending.remove(key);
				marks.put(key, mark != null ? mark : seq);
				return text("ok");
			}
		}
	}

	private Reply login(Map<String, String> f)
	{
		Account a = accounts.get(f.get("user").trim().toLowerCase());
		if (a == null)
			return text("error2");
		if (!a.pw.equals(f.get("pw")))
			return text("error3");
		if (!a.active)
			return text("error7");
		String id = new BigInteger(130, random).toString(32);
		sessions.put(id, a.user);
		return new Reply(200, "text/plain; charset=windows-1252", "ok".getBytes(ANSI), id);
	}

	private String register(Map<String, String> f)
	{
		String user = f.get("user").trim().toLowerCase(), email = f.get("email").trim();
		// ";", ":" and "," would break the friend and EAN lists that carry user names.
		if (!user.matches("[^;:,]+") || email.isEmpty() || f.get("pw").isEmpty())
			return "error3";
		Account a = accounts.get(user);
		if (a != null)
			return !a.active && a.email.equalsIgnoreCase(email) ? "regok" : "error2";
		accounts.put(user, new Account(user, f.get("pw"), email, false, new ArrayList<>()));
		return "ok";
	}

	private String request(String asin, String ean)
	{
		for (String[] p : products)
			if (!asin.isEmpty() ? p[1].equalsIgnoreCase(asin) : !ean.isEmpty() && p[0].equals(ean))
			{
				String[] r = p.clone();
				r[12] = getBaseUrl() + "cover/" + p[1] + ".png";
				return String.join(";", r);
			}
		return "error2";
	}

	/** Products whose title, director or actors contain every keyword; one CRLF-ended line each. */
	private String search(String keywords)
	{
		StringBuilder sb = new StringBuilder();
		if (keywords.isBlank())
			return "";
		for (String[] p : products)
		{
			String hay = (p[2] + " " + p[4] + " " + p[5]).toLowerCase();
			if (Arrays.stream(keywords.trim().toLowerCase().split("\\s+")).allMatch(hay::contains))
				sb.append(p[1]).append(';').append(p[2]).append(';').append(p[0]).append(';').append(getBaseUrl()).append("cover/")
						.append(p[1]).append(".png;").append(p[10]).append("\r\n");
		}
		return sb.toString();
	}

	private String upload(Map<String, String> f)
	{
		Rec old = records.put(f.get("username").toLowerCase() + "\n" + f.get("barcode"), new Rec(f, ++seq));
		// The app sends all pictures of a record right after it, so the old ones are replaced.
		if (old != null)
			old.pics.forEach(pics::remove);
		return "ok";
	}

	private String pictureUpload(String owner, String barcode, String fileName, byte[] body)
	{
		Rec r = records.get(owner.toLowerCase() + "\n" + barcode);
		if (r == null)
			return "error2";
		byte[] prefix = "picture=".getBytes(ANSI);
		boolean hasPrefix = body.length >= prefix.length && Arrays.equals(Arrays.copyOf(body, prefix.length), prefix);
		pics.put(++picSeq, new Pic(fileName, hasPrefix ? Arrays.copyOfRange(body, prefix.length, body.length) : body));
		r.pics.add(picSeq);
		r.seq = ++seq;
		return "ok";
	}

	/** "friend:ean1,ean2,;" for each friend with records (all, or changed since the last syn_update_ip.php). */
	private String changes(Account me, boolean all)
	{
		StringBuilder sb = new StringBuilder();
		for (String friend : me.friends)
		{
			String key = me.user + "\n" + friend;
			long mark = all ? 0 : marks.getOrDefault(key, 0L);
			StringBuilder eans = new StringBuilder();
			for (Map.Entry<String, Rec> e : records.entrySet())
				if (e.getKey().startsWith(friend + "\n") && e.getValue().seq > mark)
					eans.append(e.getValue().f.get("barcode")).append(',');
			pending.put(key, seq);
			if (eans.length() > 0)
				sb.append(friend).append(':').append(eans).append(';');
		}
		return sb.toString();
	}

	/** The 26 ";"-fields of one friend's record. */
	private String download(Account me, String friend, String ean)
	{
		Rec r = me.friends.contains(friend) ? records.get(friend + "\n" + ean) : null;
		if (r == null)
			return "error2";
		List<String> out = new ArrayList<>();
		for (String k : DOWN)
		{
			String v = r.f.get(k);
			// uploaded as YYYYMMDD, parsed by the app as YYYY-MM-DD
			out.add(k.equals("added") && v.matches("\\d{8}") ? v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6) : v);
		}
		out.add(String.join(",", r.pics.stream().map(String::valueOf).toList()));
		return String.join(";", out);
	}

	private static int number(String s)
	{
		try
		{
			return Integer.parseInt(s == null ? "" : s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
