/*
 * Stand-in for the company's backend server: a plain HTTP server (JDK com.sun.net.httpserver) on
 * 127.0.0.1 that answers the app's requests from files under a data directory.
 *
 * Run alone:  java stubs/server/StubServer.java [port] [dataDir]   (defaults 8080, stubs/server/data)
 * In-process: StubServer s = StubServer.start(0, dataDir); ... s.port(); ... s.stop();
 *
 * The first path segment (the context, BuildConfig.SERVER_CONTEXT) is ignored.
 * - m/login.jsp                  200 (the server-setting check)
 * - login.do?method=doLogin      userName/password checked against accounts.properties; a match
 *                                answers login.json (or login.<user>.json) with a new jessionId and
 *                                a JSESSIONID cookie, else {"errorMsg": ...}
 * - login.do?method=doLogout     "true"
 * - <path>.do?method=<m>         the file <path>/<m>.<value>.<ext> where <value> is a selector
 *                                (objType, companyType, pageId, operation, queryType ... from the query, the
 *                                form fields or an XML body), else <path>/<m>.<element>.<ext> for
 *                                an element the XML body carries (a list asked for by a service
 *                                that serves several),
 *                                else <path>/<m>.<ext>; ext xml, json, html or txt.
 *                                Then the record the request names (its id, ...Id or ...ID parameters and
 *                                XML elements, mobileId aside) refines that name <n>:
 *                                - <n>.new.<ext>, the blank new-record reply, when the request leaves
 *                                  the record's id empty or out: the blank reply names that id by its
 *                                  first id element, which it leaves empty (the request may carry it
 *                                  or a plain "id"); a blank reply without one answers a request
 *                                  that names no id at all. Its other empty id elements take the
 *                                  values the request gives them (the owner: plan, company ...);
 *                                  an owner with a blank reply of its own gets <n>.new.id-<owner>.<ext>;
 *                                - else <n>.<element>-<value>.<ext> for an id element the request
 *                                  sends (materialId-1001: that record alone, owners aside), or
 *                                  <n>.id-<value>.<ext> for the request's id values, the last
 *                                  first (a record's own id follows its owner's), unless that reply
 *                                  gives the same element, or one the request sends before it,
 *                                  another value (the owner's id matched), a list's rows aside.
 *                                A record's state is kept (until forget()): the <status> a request
 *                                sets beside its id, or the state="<value>" its reply file marks on
 *                                its root (${name}: the value sent under name; none sent: the record
 *                                is back as filed; the mark is not sent). Later requests naming that
 *                                id value take <n>.<state>.<ext> or <n>.<state>.id-<id>.<ext> first.
 *                                Lists follow adds and deletes: a list's rows (elements inside a
 *                                container, each holding an id element) lose those a request whose
 *                                method begins with del names by its record's id (its second id
 *                                when it sends several, the first being the owner's; a plain id:
 *                                the rows whose own, first id element the method names, leaveId for
 *                                doDelLeave4Mobile), in that folder, filed or added rows alike; after
 *                                the last row holding a new record's id element (a save's, below)
 *                                comes a copy taking its values (empty where it has none) when it
 *                                agrees with the ids the list is asked for (its owner's); a row
 *                                holding a saved record's id (a save's naming its record) takes
 *                                the values that record has.
 *                                With no file: <retValue><status><statusCode>1</statusCode> ...
 * - a save's reply               its file marks the record <record echo="sent">: a template of the
 *                                record sent, each element in it taking the value of the request's
 *                                XML element or field of that name (the first sent; the query's
 *                                method aside), or of the name its text ${name} gives (empty when
 *                                not sent; ${a+b-c}: the values' sum; ${name:v=t;w=u}: the text
 *                                listed for each comma-separated value sent under name, joined by
 *                                commas, a value not listed as sent, "=t" lists none sent; ${now}:
 *                                the time of the save, yyyy-MM-dd HH:mm); its first id element (the
 *                                record's id) takes the value sent under it, else a plain "id" sent;
 *                                sent empty or not at all it gets a new id (9001, 9002 ...), a new
 *                                record. With stored="<m>" the
 *                                elements not sent take the stored record's values, <m>.id-<id>.xml
 *                                beside it, and the reply
 *                                is kept (in memory, until forget()) as that record for later
 *                                requests. With from="<m>" (a reply, not kept) ${name} takes the
 *                                value of that record's <m>.id-<id>.xml (as filed or as a save kept
 *                                it) when not sent. The mark is not sent, nor a <listed> element
 *                                after the record: its elements (templates too) are the record's
 *                                values for the lists only, ones the app does not read in the reply.
 * - a kept list                  an element a reply marks keep="<m>" (or keep="<m>/<list>") answers
 *                                what the last <m> (its method, or method.selector as its file is
 *                                named) in that folder sent for the record the request names (one
 *                                of its ids, same element and value, in that save's body or query,
 *                                and none that both name once of another value):
 *                                a list the rows of the list of the same name (or <list>) it sent
 *                                (of several, one in each row of an outer list, the one holding a
 *                                filed row's <row>Id, else the first), each sent row with an id
 *                                (<row>Id, <row> the sent row's name; where neither it nor the
 *                                filed rows hold one, the first id element inside the filed rows)
 *                                in the place of the filed row with that id, taking its values (the
 *                                filed rows in their filed order), one without an id a new row after
 *                                them with a new id (a blank copy of the first filed row taking its
 *                                values, else the row as sent), filed rows left out of it gone; a
 *                                value the value sent under its name; a row (values only, ids among
 *                                them) the values of the row of its name (or <list>) sent with the
 *                                same ids (those both hold agree), none sent: as filed. A number
 *                                sent takes the filed value's decimals, more where it has them; a
 *                                figure sent with its code (pcs:10) where a plain number is filed is
 *                                the figure. No such save: as filed. A save's reply template (echo,
 *                                below) leaves what a marked element holds to this rule.
 *                                In a marked list's rows a text ${a*b} is the product of the row's
 *                                values a and b; in the reply ${+name} is the sum of its elements
 *                                of that name (the rows' as kept): totals that follow the rows;
 *                                ${+list/name} sums those inside <list>, ${+name[key=value]} those
 *                                of rows whose <key> is value, ${+a-b} adds and takes away sums,
 *                                ${+a-b|0} is not below 0; written with two decimals at least;
 *                                ${+a*b} sums each a times its row's b; ${#name[key=value]} counts
 *                                the elements, a whole number. In any list's row a text
 *                                ${a-b:+=t;-=u;0=v} is the text listed for the sign of a - b there.
 *                                A filed row marked blank="true" is never answered: new rows are
 *                                copies of it in the first filed row's place, keeping its values
 *                                where they send none (a list with no rows of its own; defaults).
 * - a matched list               an element a reply marks match="TERM..." keeps the rows (its
 *                                children) that answer every term: element=${name} those whose
 *                                <element> is one of the comma-separated values sent under name,
 *                                element~${name} those whose <element> holds the text sent (*~:
 *                                any text of the row), from..to=${name} those whose <from> and <to>
 *                                cover the value (compared on its length, a date; an empty end
 *                                open; el..el: its text "from ~ to"), case aside; ${name:v=t;w=u} takes the text listed for each
 *                                value sent (All= : none). A term with nothing sent (or empty)
 *                                answers every row. The mark is not sent.
 * - any other path               404.
 * Every request is printed whole (method, path and query, form fields or body) with the answer.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	/** Parameters that select one of several replies of the same method, in order of precedence. */
	private static final String[] SELECTORS = { "objType", "ObjType", "dataRange", "companyType", "optionType",
			"xmlName", "searchType", "userType", "businessType", "listType", "infoType", "updateType", "ownerType",
			"requestType", "expCateType", "itemType", "approveObjType", "pageId", "periodicity", "withWhole", "category", "methodName",
			"qrValue", "barCodeNumber", "periodId", "submitId", "operation", "queryType" };
	/** A parameter or XML element naming a record: id, ...Id or ...ID (the device's mobileId names none). */
	private static final Pattern ID = Pattern.compile("(?!mobileId$)(id|\\w*I[dD])");
	/** An XML element with its text: <name>text</name> or <name/>. */
	private static final Pattern ELEMENT = Pattern.compile("<(\\w+)(?:\\s[^>]*)?(?:/>|>([^<]*)</\\1\\s*>)");
	/** Requests being answered now, and when the last one ended: lets a test wait while the app talks. */
	private static final java.util.concurrent.atomic.AtomicInteger IN_FLIGHT = new java.util.concurrent.atomic.AtomicInteger();
	private static volatile long lastDone;
	/** Each request's log line, for tests to see what the app sent. */
	private static final List<String> LOG = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
	/** Marks a save's reply, a template of the record sent (see the top): <record echo="sent" stored="...">. */
	private static final Pattern ECHO = Pattern.compile(" echo=\"sent\"(?: stored=\"([\\w.-]+)\")?(?: from=\"([\\w.-]+)\")?");
	/** An element whose content a save keeps (see the top): <name keep="method[/list]"> or <name keep="..."/>. */
	private static final Pattern KEEP = Pattern.compile("<(\\w+)\\s+keep=\"([\\w.-]+?)(?:/(\\w+))?\"\\s*(/?)>");
	/**
	 * A row's product of two of its values, ${a*b}, and a reply's total of its elements of names,
	 * ${+name-other}, each term's elements inside a list (list/name) or of rows with a value (name[key=value]), |0: not below 0;
	 * name*times each times its row's value times; ${#...} the number of the terms' elements.
	 */
	private static final Pattern PRODUCT = Pattern.compile("\\$\\{(\\w+)\\*(\\w+)\\}");
	private static final Pattern TOTAL = Pattern.compile("\\$\\{([+#][^}|]+)(\\|0)?\\}");
	private static final Pattern TERM = Pattern.compile("([+#-])(?:(\\w+)/)?(\\w+)(?:\\*(\\w+))?(?:\\[(\\w+)=([^\\]]*)\\])?");
	/** A row's text for the sign of a sum of its values: <name>${a-b:+=t;-=u;0=v}</name>. */
	private static final Pattern SIGN = Pattern.compile("<(\\w+)>\\$\\{(\\w+(?:[+-]\\w+)+):([^}]*)\\}</\\1>");
	/** A kept list's blank row (see the top): <row blank="true">, never answered, the copy new rows take. */
	private static final Pattern BLANK = Pattern.compile("^<(\\w+)\\s+blank=\"true\"\\s*>");
	/** A plain number: -12, 800.00. */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
	/** A figure sent with its code, as the app writes a unit's or currency's: pcs:10, CNY:118. */
	private static final Pattern CODED = Pattern.compile("[A-Za-z][^:<]*:(-?\\d+(?:\\.\\d+)?)");
	/** A record's new state set by a request: <status>value</status>. */
	private static final Pattern STATUS = Pattern.compile("<status>([^<]+)</status>");
	/** A reply's mark naming the state it leaves the records the request names in: <root state="...">. */
	private static final Pattern STATE = Pattern.compile(" state=\"([^\"]*)\"");
	/** Marks a list whose rows answer what the request asks for: <list match="TERM...">, each TERM as below (see the top). */
	private static final Pattern MATCH = Pattern.compile("<(\\w+)([^>]*?)\\s+match=\"([^\"]*)\"");
	/** A match term: element=${name}, element~${name}, from..to=${name} or *~${name} (${name:v=t;...} the texts of the values sent). */
	private static final Pattern MATCH_TERM = Pattern.compile("(\\*|\\w+(?:\\.\\.\\w+)?)([=~])\\$\\{([^}]*)\\}");
	/** An element's start or end tag. */
	private static final Pattern TAG = Pattern.compile("<(/?)(\\w+)[^>]*>");
	/** The last id given to a new record a save sent. */
	private static final java.util.concurrent.atomic.AtomicInteger NEW_ID = new java.util.concurrent.atomic.AtomicInteger(9000);
	private static final String[] EXTS = { "xml", "json", "html", "txt" };
	/** The status code the app's response handlers take as success. */
	private static final String SUCCESS = "<retValue><status><statusCode>1</statusCode></status></retValue>";
	private static final Pattern MULTIPART_PART = Pattern.compile(
			"name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

	/** The status each record (id=value) was last set to. */
	private final Map<String, String> _status = new java.util.concurrent.ConcurrentHashMap<>();
	private final HttpServer _server;
	private final Path _data;
	/** The records saves left, by the file name they answer under (stored=...). */
	private final Map<Path, byte[]> _saved = new java.util.concurrent.ConcurrentHashMap<>();
	/** The new records saves added (folder, id element, record), the records deletes dropped (folder, id element, id, method). */
	private final List<String[]> _added = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final List<String[]> _deleted = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** The records saves changed (folder, id element, record): their rows in lists take their values. */
	private final List<String[]> _edited = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** The XML bodies requests sent (folder/method[.selector], body and the ids its query names), in order: kept lists answer them. */
	private final List<String[]> _sent = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** The ids given to the new rows of kept lists, by save, list and row. */
	private final Map<String, String> _rowIds = new java.util.concurrent.ConcurrentHashMap<>();

	private StubServer(HttpServer server, Path data) {
		this._server = server;
		this._data = data.toAbsolutePath().normalize();
	}

	public static StubServer start(int port, Path dataDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StubServer stub = new StubServer(server, dataDir);
		server.createContext("/", stub::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return stub;
	}

	public int port() {
		return _server.getAddress().getPort();
	}

	/** Forgets the records saves and status changes left: the data as filed again (a test's fresh start). */
	public void forget() {
		_saved.clear();
		_status.clear();
		_added.clear();
		_deleted.clear();
		_edited.clear();
		_sent.clear();
		_rowIds.clear();
	}

	public void stop() {
		_server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
		System.out.println("[stub] listening on 127.0.0.1:" + stub.port() + ", data " + stub._data);
	}

	private void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String first = uri.getPath().replaceFirst("^/+", "");
		int slash = first.indexOf('/');
		String context = slash < 0 ? first : first.substring(0, slash);
		String rest = slash < 0 ? "" : first.substring(slash + 1).replaceFirst("^/+", "");
		IN_FLIGHT.incrementAndGet();
		String line = ex.getRequestMethod() + " " + rest + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
		try {
			Map<String, String> params = parse(uri.getRawQuery());
			List<String[]> ids = new java.util.ArrayList<>();
			Map<String, String> elements = new LinkedHashMap<>();
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
			String shown = "";
			if (type.startsWith("application/x-www-form-urlencoded")) {
				Map<String, String> fields = parse(new String(body, StandardCharsets.UTF_8));
				shown = fields.toString();
				fields.forEach(params::putIfAbsent);
			} else if (type.startsWith("multipart/")) {
				Map<String, String> fields = new LinkedHashMap<>();
				Matcher m = MULTIPART_PART.matcher(new String(body, StandardCharsets.ISO_8859_1));
				while (m.find()) {
					if (m.group(2) != null) {
						fields.put(m.group(1), "<file " + m.group(2) + ", " + m.group(3).length() + " bytes>");
					} else {
						String value = new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						fields.put(m.group(1), value);
						params.putIfAbsent(m.group(1), value);
					}
				}
				shown = "multipart " + fields;
			} else if (body.length > 0) {
				shown = new String(body, StandardCharsets.UTF_8).replaceAll("\\s*\n\\s*", "");
				if (shown.startsWith("<")) {
					for (String sel : SELECTORS) {
						Matcher m = Pattern.compile("<" + sel + ">([^<]*)</" + sel + ">").matcher(shown);
						if (m.find())
							params.putIfAbsent(sel, m.group(1).trim());
					}
					ids.addAll(ids(shown));
					for (Matcher m = STATUS.matcher(shown); m.find();)
						ids.stream().filter(id -> !id[1].isEmpty()).forEach(id -> _status.put(id[1], m.group(1).trim()));
					for (Matcher e = ELEMENT.matcher(shown); e.find();)
						elements.putIfAbsent(e.group(1), e.group(2) == null ? "" : e.group(2));
				}
			}
			params.forEach((k, v) -> {
				if (ID.matcher(k).matches())
					ids.add(new String[] { k, v.trim() });
			});
			if (!shown.isEmpty())
				line += "  " + shown;
			line += "  => " + answer(ex, context, rest, params, ids, elements, shown);
		} catch (Exception e) {
			line += "  => 500 " + e;
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (IOException ignored) {
				// the answer had already begun
			}
		}
		System.out.println("[stub] " + line);
		LOG.add(line);
		lastDone = System.currentTimeMillis();
		IN_FLIGHT.decrementAndGet();
	}

	/** The requests answered so far, one log line each. */
	public static List<String> requests() {
		synchronized (LOG) {
			return new java.util.ArrayList<>(LOG);
		}
	}

	/** True while a request is being answered or one ended less than ms ago. */
	public static boolean busy(long ms) {
		return IN_FLIGHT.get() > 0 || System.currentTimeMillis() - lastDone < ms;
	}

	/** Answers the request and returns what was answered, for the log line. */
	private String answer(HttpExchange ex, String context, String rest, Map<String, String> params, List<String[]> ids,
			Map<String, String> elements, String body) throws IOException {
		if (rest.equals("m/login.jsp")) {
			send(ex, 200, "text/html;charset=UTF-8", "<html><body>OK</body></html>".getBytes(StandardCharsets.UTF_8));
			return "200";
		}
		if (!rest.endsWith(".do")) {
			Path plain = resolve(rest);
			if (plain != null && Files.isRegularFile(plain)) {
				send(ex, 200, rest.endsWith(".xml") ? "application/xml" : "application/octet-stream", Files.readAllBytes(plain));
				return _data.relativize(plain).toString();
			}
			send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			return "404";
		}
		String path = rest.substring(0, rest.length() - 3);
		String method = params.getOrDefault("method", "");
		if (path.equals("login") && method.equals("doLogout")) {
			send(ex, 200, "text/plain;charset=UTF-8", "true".getBytes(StandardCharsets.UTF_8));
			return "true";
		}
		if (path.equals("login") && method.equals("doLogin")) {
			Properties accounts = new Properties();
			try (Reader r = Files.newBufferedReader(_data.resolve("accounts.properties"), StandardCharsets.UTF_8)) {
				accounts.load(r);
			}
			String user = params.get("userName"), password = params.get("password");
			if (user == null || password == null || !password.equals(accounts.getProperty(user))) {
				send(ex, 200, "application/json;charset=UTF-8",
						"{\"errorMsg\": \"Invalid user name or password.\"}".getBytes(StandardCharsets.UTF_8));
				return "errorMsg";
			}
			Path file = find("", "login", user);
			if (file == null)
				file = find("", "login", null);
			String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
					.replaceFirst("\"jessionId\"\\s*:\\s*\"[^\"]*\"", "\"jessionId\": \"" + session + "\"");
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/" + context);
			send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
			return _data.relativize(file) + " JSESSIONID=" + session;
		}
		String name = method;
		for (String sel : SELECTORS) {
			if (name.equals(method) && params.get(sel) != null && !params.get(sel).isEmpty()
					&& find(path, method, params.get(sel)) != null)
				name = method + "." + params.get(sel);
		}
		for (String element : elements.keySet()) {
			if (name.equals(method) && find(path, method, element) != null)
				name = method + "." + element;
		}
		if (!elements.isEmpty()) { // with the ids its query or form names the record by (a save of a day's rows: ?periodId=)
			String named = body;
			for (String[] id : ids)
				named += id[1].isEmpty() || named.contains("<" + id[0] + ">") ? "" : "<" + id[0] + ">" + id[1] + "</" + id[0] + ">";
			_sent.add(new String[] { path + "/" + name, named });
		}
		for (String[] id : ids) {
			String now = _status.get(id[1]);
			if (now != null && (find(path, name, now) != null || find(path, name + "." + now, "id-" + id[1]) != null))
				name += "." + now;
		}
		if (method.matches("(?i)(do)?del.*") && !ids.isEmpty()) // the record's own id follows its owner's
			_deleted.add(new String[] { path, ids.get(Math.min(1, ids.size() - 1))[0], ids.get(Math.min(1, ids.size() - 1))[1], method });
		Path file = record(path, name, ids);
		if (file == null)
			file = find(path, name, null);
		if (file == null) {
			send(ex, 200, "application/xml;charset=UTF-8", SUCCESS.getBytes(StandardCharsets.UTF_8));
			return "statusCode 1";
		}
		String ext = file.getFileName().toString().replaceFirst(".*\\.", "");
		byte[] reply = read(file);
		if (file.getFileName().toString().endsWith(".new." + ext)) {
			// a blank record carries the owner ids the request gave (plan, company, parent ...)
			String text = new String(reply, StandardCharsets.UTF_8);
			for (String[] id : ids) {
				if (!id[1].isEmpty())
					text = text.replaceAll("<" + id[0] + "\\s*(/>|></" + id[0] + ">)", Matcher.quoteReplacement(
							"<" + id[0] + ">" + id[1].replace("&", "&amp;").replace("<", "&lt;") + "</" + id[0] + ">"));
			}
			reply = text.getBytes(StandardCharsets.UTF_8);
		}
		String text = listed(path, new String(reply, StandardCharsets.UTF_8), ids);
		Matcher state = STATE.matcher(text);
		if (state.find()) {
			// the reply names the state it leaves its records in: ${name} the value sent under name
			String to = state.group(1).matches("\\$\\{\\w+\\}") ? params.getOrDefault(state.group(1).replaceAll("\\W", ""),
					elements.getOrDefault(state.group(1).replaceAll("\\W", ""), "")).trim() : state.group(1);
			for (String[] id : ids) {
				if (!id[1].isEmpty() && to.isEmpty())
					_status.remove(id[1]); // none sent: the record is back as filed
				else if (!id[1].isEmpty())
					_status.put(id[1], to);
			}
			text = text.substring(0, state.start()) + text.substring(state.end());
		}
		Map<String, String> asked = new LinkedHashMap<>(elements);
		params.forEach(asked::putIfAbsent);
		reply = matched(kept(path, ECHO.matcher(text).find() ? echo(path, text, elements, params) : text, ids), asked)
				.getBytes(StandardCharsets.UTF_8);
		send(ex, 200, (ext.equals("xml") ? "application/xml" : ext.equals("json") ? "application/json"
				: ext.equals("html") ? "text/html" : "text/plain") + ";charset=UTF-8", reply);
		return _data.relativize(file).toString();
	}

	/**
	 * A save's reply (its record marked ECHO): each element after the mark takes the value the
	 * request sent under its name (or the name its text ${name} gives, ${name:v=t;...} the texts listed
	 * for its values, ${now} the time), else the stored record's
	 * (<stored>.id-<id>); the first id element takes the value sent (or a plain id), and sent empty or
	 * not at all a new id, a new record the lists follow. The reply
	 * is kept as the stored record; the mark is dropped, and a <listed> element after the record,
	 * whose values only the lists take.
	 */
	private String echo(String dir, String reply, Map<String, String> elements, Map<String, String> params)
			throws IOException {
		Matcher mark = ECHO.matcher(reply);
		mark.find();
		Map<String, String> sent = new LinkedHashMap<>(elements);
		params.forEach((k, v) -> {
			if (!k.equals("method")) // the service's method names no field of the record
				sent.putIfAbsent(k, v.replace("&", "&amp;").replace("<", "&lt;"));
		});
		Matcher m = ELEMENT.matcher(reply);
		String key = null;
		for (boolean found = m.find(mark.end()); found && key == null; found = m.find())
			key = ID.matcher(m.group(1)).matches() ? m.group(1) : null;
		String id = sent.getOrDefault(key, sent.getOrDefault("id", "")).trim(); // the record's id, or a plain id
		boolean added = key != null && id.isEmpty();
		if (added)
			id = String.valueOf(NEW_ID.incrementAndGet());
		if (key != null)
			sent.put(key, id);
		Path stored = mark.group(1) == null ? null : find(dir, mark.group(1), "id-" + id);
		for (Matcher s = ELEMENT.matcher(stored == null ? "" : new String(read(stored), StandardCharsets.UTF_8)); s.find();)
			sent.putIfAbsent(s.group(1), s.group(2) == null ? "" : s.group(2));
		Map<String, String> given = new LinkedHashMap<>(sent); // with the values of the record from="..." names
		Path source = mark.group(2) == null ? null : find(dir, mark.group(2), "id-" + id);
		for (Matcher s = ELEMENT.matcher(source == null ? "" : new String(read(source), StandardCharsets.UTF_8)); s.find();)
			given.putIfAbsent(s.group(1), s.group(2) == null ? "" : s.group(2));
		given.putIfAbsent("now", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		StringBuilder out = new StringBuilder(reply.substring(0, mark.start()));
		int last = mark.end();
		int keptEnd = 0; // a kept list's rows answer the save, not this request (see kept)
		for (boolean found = m.find(mark.end()); found; found = m.find()) {
			for (Matcher k = KEEP.matcher(reply).region(Math.min(keptEnd, m.start()), m.start()); k.find();)
				keptEnd = k.group(4).isEmpty() ? Math.max(keptEnd, close(reply, k.group(1), k.end())) : keptEnd;
			if (m.start() < keptEnd)
				continue;
			// ${name}: the value sent under another name; ${a+b-c}: the values' sum; ${name:v=t;...}: its values' texts
			boolean named = m.group(2) != null && m.group(2).matches("\\$\\{\\w+([+-]\\w+)*(:[^}]*)?\\}");
			String from = named ? m.group(2).substring(2, m.group(2).length() - 1) : m.group(1);
			String value = from.contains(":") ? texts(given, from) : from.matches(".*[+-].*") ? sum(given, from)
					: (named ? given : sent).getOrDefault(from, "");
			if (sent.containsKey(from) || named) {
				out.append(reply, last, m.start()).append("<" + m.group(1) + ">" + value + "</" + m.group(1) + ">");
				last = m.end();
			}
		}
		out.append(reply.substring(last));
		String answer = out.toString().replaceFirst("(?s)\\s*<listed>.*</listed>", ""); // for the lists only
		if (mark.group(1) != null)
			_saved.put(resolve(dir + "/" + mark.group(1) + ".id-" + id + ".xml"), answer.getBytes(StandardCharsets.UTF_8));
		if (added)
			_added.add(new String[] { dir, key, out.substring(mark.start()) });
		else if (key != null)
			_edited.add(new String[] { dir, key, out.substring(mark.start()) });
		return answer;
	}

	/** The texts name:v=t;v=t... lists for the comma-separated values sent under name (one not listed as sent), joined by commas. */
	private static String texts(Map<String, String> sent, String map) {
		Map<String, String> text = new java.util.HashMap<>();
		for (String pair : map.substring(map.indexOf(':') + 1).split(";"))
			text.put(pair.replaceFirst("=.*", ""), pair.replaceFirst("^[^=]*=", ""));
		return java.util.Arrays.stream(sent.getOrDefault(map.substring(0, map.indexOf(':')), "").split(",", -1))
				.map(v -> text.getOrDefault(v.trim(), v.trim())).collect(java.util.stream.Collectors.joining(","));
	}

	/** The sum of the values (sent or stored) the terms of a+b-c name, plainly written. */
	private static String sum(Map<String, String> sent, String terms) {
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		for (Matcher t = Pattern.compile("([+-]?)(\\w+)").matcher(terms); t.find();) {
			String v = sent.getOrDefault(t.group(2), "").trim();
			java.math.BigDecimal n = new java.math.BigDecimal(v.isEmpty() ? "0" : v);
			total = t.group(1).equals("-") ? total.subtract(n) : total.add(n);
		}
		return total.stripTrailingZeros().toPlainString();
	}

	/**
	 * A list as the requests left it: after the last row (elements inside a container, each holding
	 * an id element) holding a new record's id element a copy of it takes the record's values, empty
	 * where it has none (when it agrees with the ids the list is asked for); a row holding a record a
	 * save changed takes its values; then the rows a delete in this folder named are dropped, added
	 * ones too (a plain id names the rows whose own id element the delete's method names).
	 */
	private String listed(String dir, String text, List<String[]> ids) {
		for (String[] edit : _edited) {
			List<int[]> rows = edit[0].equals(dir) ? rows(text, edit[1]) : List.of();
			for (int i = rows.size() - 1; i >= 0; i--) {
				String row = text.substring(rows.get(i)[0], rows.get(i)[1]);
				if (String.valueOf(value(edit[2], edit[1])).equals(value(row, edit[1])))
					text = text.substring(0, rows.get(i)[0]) + filled(row, edit[2], false) + text.substring(rows.get(i)[1]);
			}
		}
		for (String[] add : _added) {
			List<int[]> rows = add[0].equals(dir) ? rows(text, add[1]) : List.of();
			if (rows.isEmpty())
				continue;
			int[] last = rows.get(rows.size() - 1);
			boolean agrees = true; // with the ids the list is asked for (its owner's)
			for (String[] id : ids) {
				String v = value(add[2], id[0]);
				agrees &= v == null || v.trim().isEmpty() || id[1].isEmpty() || v.trim().equals(id[1]);
			}
			if (agrees)
				text = text.substring(0, last[1]) + filled(text.substring(last[0], last[1]), add[2], true) + text.substring(last[1]);
		}
		for (String[] del : _deleted) { // after the adds: a record added and then deleted stays gone
			java.util.Set<String> keys = new java.util.LinkedHashSet<>(List.of(del[1]));
			for (String[] e : del[1].equals("id") ? ids(text) : List.<String[]>of()) {
				// a plain id: the rows whose own id element the method names (doDelLeave...: leaveId)
				if (del[3].toLowerCase().contains(e[0].replaceFirst("Id$", "").toLowerCase()))
					keys.add(e[0]);
			}
			for (String key : del[0].equals(dir) ? keys : java.util.Set.<String>of()) {
				List<int[]> rows = rows(text, key);
				for (int i = rows.size() - 1; i >= 0; i--) {
					String row = text.substring(rows.get(i)[0], rows.get(i)[1]);
					if (del[2].equals(value(row, key)) && (key.equals(del[1]) || key.equals(ids(row).get(0)[0])))
						text = text.substring(0, rows.get(i)[0]) + text.substring(rows.get(i)[1]);
				}
			}
		}
		return text;
	}

	/**
	 * The reply with each element it marks keep="<m>[/<list>]" answering what the last <m> in this
	 * folder naming the record (one of the request's ids, same element and value) sent under
	 * <list> or the element's name: a list's rows merged with the filed rows by their ids, a row
	 * the sent row with its ids, a value as sent (see the top); the mark dropped, and a blank row
	 * (BLANK), the copy new rows take.
	 */
	private String kept(String dir, String text, List<String[]> ids) {
		for (Matcher m = KEEP.matcher(text); m.find(); m = KEEP.matcher(text)) {
			String name = m.group(1), list = m.group(3) == null ? name : m.group(3);
			int end = m.group(4).isEmpty() ? close(text, name, m.end()) : m.end();
			String filed = m.group(4).isEmpty() ? text.substring(m.end(), end) : "", blank = null;
			for (String row : children(filed)) {
				Matcher b = BLANK.matcher(row);
				if (b.find()) {
					blank = blank == null ? "<" + b.group(1) + ">" + row.substring(b.end()) : blank;
					filed = filed.replace(row, "");
				}
			}
			int save = -1;
			for (int i = _sent.size() - 1; i >= 0 && save < 0; i--) {
				boolean named = false, other = false; // another record: an id both name once, of another value (?periodId=)
				for (String[] id : _sent.get(i)[0].equals(dir + "/" + m.group(2)) ? ids : List.<String[]>of()) {
					boolean has = !id[1].isEmpty() && _sent.get(i)[1].contains("<" + id[0] + ">" + id[1] + "</" + id[0] + ">");
					named |= has;
					other |= !has && ids.stream().filter(o -> o[0].equals(id[0])).count() == 1
							&& _sent.get(i)[1].split("<" + id[0] + ">", -1).length == 2;
				}
				save = named && !other ? i : save;
			}
			Matcher sent = save < 0 ? null : Pattern.compile("<" + list + "(?:\\s[^>]*?)?(/?)>").matcher(_sent.get(save)[1]);
			String content = filed;
			boolean values = !ids(filed).isEmpty() && ELEMENT.matcher(filed).replaceAll("").isBlank(), found = false;
			while (values && !found && sent != null && sent.find()) { // a row: the sent row of its name with its ids
				String given = inner(_sent.get(save)[1], sent, list);
				found = same(filed, given);
				content = found ? merged(filed, given, false) : content;
			}
			if (!values && sent != null && list(sent, _sent.get(save)[1], list, filed)) {
				String given = inner(_sent.get(save)[1], sent, list);
				content = given.contains("<") ? "" : formatted(filed, given);
				List<String> rows = children(filed);
				List<String> sentRows = children(given);
				String[] kept = new String[rows.size()]; // filed rows keep their filed order, new rows follow
				StringBuilder added = new StringBuilder();
				for (int r = 0; r < sentRows.size(); r++) {
					String row = sentRows.get(r);
					String key = rowId(row);
					// rows that hold no <row>Id, sent nor filed: the first id element inside the filed rows (taxId in <salesTax>)
					List<String[]> rowIds = rows.isEmpty() || value(row, key) != null || value(rows.get(0), key) != null ? List.of()
							: ids(rows.get(0).substring(rows.get(0).indexOf('>') + 1));
					key = rowIds.isEmpty() ? key : rowIds.get(0)[0];
					String id = value(row, key);
					String own = null;
					for (String f : id == null || id.isEmpty() ? List.<String>of() : rows)
						own = own == null && id.equals(value(f, key)) ? f : own;
					if (id == null || id.isEmpty())
						id = _rowIds.computeIfAbsent(save + "/" + list + "/" + r, k -> String.valueOf(NEW_ID.incrementAndGet()));
					String first = blank != null ? blank : rows.isEmpty() ? null : rows.get(0);
					String copy = own != null ? merged(own, row, false) : first == null ? row : merged(first, row, blank == null);
					copy = value(copy, key) != null ? copy.replaceFirst("<" + key + "(\\s*/>|>[^<]*</" + key + ">)", "<" + key + ">" + id + "</" + key + ">")
							: copy.replaceFirst("^(<\\w+[^>]*>)", "$1<" + key + ">" + id + "</" + key + ">");
					if (own != null)
						kept[rows.indexOf(own)] = copy;
					else
						added.append(copy);
				}
				content += java.util.Arrays.stream(kept).filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.joining()) + added;
			}
			for (String row : children(content)) {
				StringBuilder product = new StringBuilder();
				Matcher p = PRODUCT.matcher(row);
				while (p.find()) {
					java.math.BigDecimal a = number(value(row, p.group(1))), b = number(value(row, p.group(2)));
					p.appendReplacement(product, a.multiply(b).setScale(Math.max(a.scale(), b.scale()), java.math.RoundingMode.HALF_UP).toPlainString());
				}
				content = content.replace(row, p.appendTail(product));
			}
			text = text.substring(0, m.start()) + "<" + name + ">" + content + "</" + name + ">"
					+ text.substring(m.group(4).isEmpty() ? end + name.length() + 3 : end);
		}
		for (Matcher s = SIGN.matcher(text); s.find(); s = SIGN.matcher(text)) { // before the totals that count its rows
			String row = text;
			for (int[] r : rows(text, s.group(1)))
				row = r[0] <= s.start() && s.start() < r[1] ? text.substring(r[0], r[1]) : row;
			java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
			for (Matcher v = Pattern.compile("([+-]?)(\\w+)").matcher(s.group(2)); v.find();)
				sum = v.group(1).equals("-") ? sum.subtract(number(value(row, v.group(2)))) : sum.add(number(value(row, v.group(2))));
			text = text.substring(0, s.start()) + "<" + s.group(1) + ">" + texts(Map.of("sign", sum.signum() > 0 ? "+" : sum.signum() < 0 ? "-" : "0"),
					"sign:" + s.group(3)) + "</" + s.group(1) + ">" + text.substring(s.end());
		}
		StringBuilder out = new StringBuilder();
		Matcher t = TOTAL.matcher(text);
		while (t.find()) {
			boolean count = t.group(1).startsWith("#"); // a count of elements: a whole number
			java.math.BigDecimal sum = java.math.BigDecimal.ZERO.setScale(count ? 0 : 2); // an amount: two decimals at least
			for (Matcher term = TERM.matcher(t.group(1)); term.find();) {
				java.math.BigDecimal part = total(text, term.group(2), term.group(3), term.group(4), term.group(5), term.group(6), count);
				sum = term.group(1).equals("-") ? sum.subtract(part) : sum.add(part);
			}
			t.appendReplacement(out, (t.group(2) != null && sum.signum() < 0 ? java.math.BigDecimal.ZERO.setScale(sum.scale()) : sum).toPlainString());
		}
		return t.appendTail(out).toString();
	}

	/**
	 * The reply with each list marked match="TERM..." holding the rows that answer every term: element=${name}
	 * the rows whose <element> is one of the comma-separated values sent under name, element~${name} those
	 * whose <element> holds the text sent (*~: any of its texts), from..to=${name} those whose <from> and <to>
	 * cover the value (a date: compared on its length, an empty end open); case aside. ${name:v=t;...} takes the
	 * text listed for a value sent (All= : none). A term whose value is sent empty or not at all answers all rows.
	 */
	private static String matched(String text, Map<String, String> asked) {
		for (Matcher m = MATCH.matcher(text); m.find(); m = MATCH.matcher(text)) {
			int end = close(text, m.group(1), m.end());
			String content = text.substring(text.indexOf('>', m.end()) + 1, end);
			for (Matcher t = MATCH_TERM.matcher(m.group(3)); t.find();) {
				String want = (t.group(3).contains(":") ? texts(asked, t.group(3)) : asked.getOrDefault(t.group(3), "")).trim();
				for (String row : want.replace(",", "").isEmpty() ? List.<String>of() : children(content)) {
					boolean answers = false;
					if (t.group(1).equals("*"))
						answers = ELEMENT.matcher(row).results().anyMatch(e -> e.group(2) != null && e.group(2).toLowerCase().contains(want.toLowerCase()));
					else if (t.group(1).contains("..")) {
						String from = value(row, t.group(1).replaceFirst("\\..*", "")), to = value(row, t.group(1).replaceFirst(".*\\.", ""));
						if (t.group(1).matches("(\\w+)\\.\\.\\1") && from != null && from.contains("~")) { // one element: "from ~ to"
							to = from.substring(from.indexOf('~') + 1);
							from = from.substring(0, from.indexOf('~'));
						}
						answers = (from == null || from.isBlank() || from.trim().substring(0, Math.min(want.length(), from.trim().length())).compareTo(want) <= 0)
								&& (to == null || to.isBlank() || to.trim().substring(0, Math.min(want.length(), to.trim().length())).compareTo(want) >= 0);
					} else {
						String v = value(row, t.group(1));
						answers = v != null && (t.group(2).equals("~") ? v.toLowerCase().contains(want.toLowerCase())
								: java.util.Arrays.stream(want.split(",")).anyMatch(w -> w.trim().equalsIgnoreCase(v.trim())));
					}
					content = answers ? content : content.replace(row, "");
				}
			}
			text = text.substring(0, m.start()) + "<" + m.group(1) + m.group(2) + text.substring(m.end(), text.indexOf('>', m.end()) + 1) + content + text.substring(end);
		}
		return text;
	}

	/**
	 * The sum of the elements of this name in the reply (inside each <list> where one is named; each times its row's
	 * <times> where one is named; of rows whose <key> is want where one is named), or their number (count).
	 */
	private static java.math.BigDecimal total(String xml, String list, String name, String times, String key, String want, boolean count) {
		java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
		List<String> scopes = new java.util.ArrayList<>();
		if (list == null)
			scopes.add(xml);
		else
			for (Matcher l = Pattern.compile("<" + list + "(?:\\s[^>]*)?>").matcher(xml); l.find();)
				scopes.add(xml.substring(l.end(), close(xml, list, l.end())));
		for (String scope : scopes) {
			java.util.Deque<java.util.regex.MatchResult> open = new java.util.ArrayDeque<>(); // open start tags: an element's row is the one above it
			for (Matcher t = TAG.matcher(scope); t.find();) {
				if (!t.group(1).isEmpty()) {
					open.poll();
					continue;
				}
				java.util.regex.MatchResult row = open.peek();
				String values = !t.group(2).equals(name) || row == null || key == null && times == null ? "" : scope.substring(row.end(), close(scope, row.group(2), row.end()));
				if (t.group(2).equals(name) && (key == null || row != null && want.equals(value(values, key))))
					sum = sum.add(count ? java.math.BigDecimal.ONE : number(value(scope.substring(t.start()), name))
							.multiply(times == null ? java.math.BigDecimal.ONE : number(value(values, times))));
				if (!t.group().endsWith("/>"))
					open.push(t.toMatchResult());
			}
		}
		return sum;
	}

	/** A value as a number (its thousands separated by commas or not; a figure with its code, CNY:118), 0 where it is none. */
	private static java.math.BigDecimal number(String value) {
		String plain = value == null ? "" : value.trim().replace(",", "");
		Matcher coded = CODED.matcher(plain);
		plain = coded.matches() ? coded.group(1) : plain;
		return !NUMBER.matcher(plain).matches() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(plain);
	}

	/** Finds the list of this name the save sent holding a filed row (its <row>Id), else its first (one in each row of an outer list). */
	private static boolean list(Matcher sent, String body, String list, String filed) {
		int first = -1;
		while (sent.find()) {
			first = first < 0 ? sent.start() : first;
			String given = inner(body, sent, list);
			for (String row : children(filed)) {
				String key = rowId(row), id = value(row, key);
				if (id != null && !id.isEmpty() && given.contains("<" + key + ">" + id + "</" + key + ">"))
					return true;
			}
		}
		return first >= 0 && sent.find(first);
	}

	/** What the element of this name the matcher found in the body holds; empty when it closes itself. */
	private static String inner(String body, Matcher at, String name) {
		return at.group(1).isEmpty() ? body.substring(at.end(), close(body, name, at.end())) : "";
	}

	/** The name of a row's own id element: <row>Id. */
	private static String rowId(String row) {
		return row.replaceFirst("^<(\\w+)[\\s\\S]*", "$1") + "Id";
	}

	/** Where the element of this name whose content begins at start ends (its end tag's start). */
	private static int close(String xml, String name, int start) {
		int depth = 0;
		Matcher t = TAG.matcher(xml);
		for (t.region(start, xml.length()); t.find();) {
			if (t.group(2).equals(name) && !t.group().endsWith("/>"))
				depth += t.group(1).isEmpty() ? 1 : -1;
			if (depth < 0)
				return t.start();
		}
		return xml.length();
	}

	/** The elements directly inside this content, each whole. */
	private static List<String> children(String content) {
		List<String> children = new java.util.ArrayList<>();
		int depth = 0, start = 0;
		for (Matcher t = TAG.matcher(content); t.find();) {
			if (depth == 0)
				start = t.start();
			depth += t.group().endsWith("/>") ? 0 : t.group(1).isEmpty() ? 1 : -1;
			if (depth == 0)
				children.add(content.substring(start, t.end()));
		}
		return children;
	}

	/** Whether a sent row is this filed row: the id elements both hold agree, one at least. */
	private static boolean same(String filed, String sent) {
		int shared = 0;
		for (String[] id : ids(sent)) {
			String v = value(filed, id[0]);
			if (v != null && !v.trim().equals(id[1]))
				return false;
			shared += v == null ? 0 : 1;
		}
		return shared > 0;
	}

	/** A filed row with the values a sent row gives its elements, in the filed values' format; the others emptied (blank) or kept. */
	private static String merged(String row, String sent, boolean blank) {
		StringBuilder out = new StringBuilder();
		Matcher e = ELEMENT.matcher(row);
		while (e.find()) {
			String v = value(sent, e.group(1)), filed = e.group(2) == null ? "" : e.group(2);
			if (v != null || blank)
				e.appendReplacement(out, Matcher.quoteReplacement("<" + e.group(1) + ">" + (v == null ? "" : formatted(filed, v)) + "</" + e.group(1) + ">"));
		}
		return e.appendTail(out).toString();
	}

	/** A number sent written with the filed number's decimals (more where it has them), else as sent; a figure sent with its code, the figure where a number is filed. */
	private static String formatted(String filed, String sent) {
		Matcher coded = CODED.matcher(sent.trim());
		if (NUMBER.matcher(filed.trim()).matches() && coded.matches())
			sent = coded.group(1);
		if (!NUMBER.matcher(filed.trim()).matches() || !NUMBER.matcher(sent.trim()).matches())
			return sent;
		java.math.BigDecimal n = new java.math.BigDecimal(sent.trim());
		return n.setScale(Math.max(new java.math.BigDecimal(filed.trim()).scale(), Math.max(0, n.stripTrailingZeros().scale()))).toPlainString();
	}

	/** A list row with the record's values in its elements; the others emptied (blank) or kept. */
	private static String filled(String row, String record, boolean blank) {
		String copy = row;
		for (Matcher e = ELEMENT.matcher(row); e.find();) {
			String v = value(record, e.group(1));
			if (v != null || blank)
				copy = copy.replace(e.group(), "<" + e.group(1) + ">" + (v == null ? "" : v) + "</" + e.group(1) + ">");
		}
		return copy;
	}

	/** The text of the first element of this name, else null. */
	private static String value(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + "(?:\\s*/>|>([^<]*)</" + name + ">)").matcher(xml);
		return m.find() ? (m.group(1) == null ? "" : m.group(1)) : null;
	}

	/** Where the rows of a list holding this id element begin and end: its parents inside a container. */
	private static List<int[]> rows(String xml, String id) {
		List<int[]> rows = new java.util.ArrayList<>();
		java.util.Deque<int[]> open = new java.util.ArrayDeque<>(); // each open element's start; 1 when it holds the id
		for (Matcher t = TAG.matcher(xml); t.find();) {
			if (t.group(1).isEmpty() && !t.group().endsWith("/>")) {
				if (t.group(2).equals(id) && open.size() >= 3)
					open.peek()[1] = 1;
				open.push(new int[] { t.start(), 0 });
			} else if (!t.group(1).isEmpty() && !open.isEmpty()) {
				int[] e = open.pop();
				if (e[1] == 1)
					rows.add(new int[] { e[0], t.end() });
			}
		}
		return rows;
	}

	/** A data file, or the record a save left in its place. */
	private byte[] read(Path file) throws IOException {
		byte[] saved = _saved.get(file);
		return saved != null ? saved : Files.readAllBytes(file);
	}

	/**
	 * The reply for the record the request names, else null: the blank reply <name>.new when the
	 * request leaves the record's id empty or out (<name>.new.id-<owner> for an owner id it gives,
	 * where that owner has its own), else <name>.id-<value> for its id values, the last first.
	 */
	private Path record(String dir, String name, List<String[]> ids) throws IOException {
		Path blank = find(dir, name, "new");
		if (blank != null) {
			// the blank reply's first empty id element names the record's id
			String key = null;
			Matcher m = ELEMENT.matcher(new String(read(blank), StandardCharsets.UTF_8));
			while (key == null && m.find()) {
				if (ID.matcher(m.group(1)).matches() && (m.group(2) == null || m.group(2).trim().isEmpty()))
					key = m.group(1);
			}
			boolean named = false;
			for (String[] id : ids)
				named |= !id[1].isEmpty() && (key == null || id[0].equals(key) || id[0].equals("id"));
			for (String[] id : ids) { // the blank reply of the owner the request names, where it has its own
				Path own = named || id[1].isEmpty() ? null : find(dir, name + ".new", "id-" + id[1]);
				if (own != null)
					return own;
			}
			if (!named)
				return blank;
		}
		for (int i = ids.size() - 1; i >= 0; i--) {
			String[] id = ids.get(i);
			Path named = id[1].isEmpty() ? null : find(dir, name, id[0] + "-" + id[1]); // the record this element names (materialId-1001)
			if (named != null)
				return named;
			Path file = id[1].isEmpty() ? null : find(dir, name, "id-" + id[1]);
			// the reply is that record's when it gives the element no other value (a parent's id may match),
			// nor one the request sends before it (a record's own id sent before its owner's), list rows aside
			String reply = file == null ? "" : new String(read(file), StandardCharsets.UTF_8);
			boolean other = false;
			for (int j = 0; j <= i; j++) {
				String[] o = ids.get(j);
				String v = o[1].isEmpty() || (j < i && o[0].equals(id[0])) ? null : own(reply, o[0]);
				other |= v != null && !v.equals(o[1]);
			}
			if (file != null && !other)
				return file;
		}
		return null;
	}

	/** The text of the first element of this name outside the reply's list rows (a folder's documents), else null. */
	private static String own(String xml, String name) {
		List<int[]> rows = rows(xml, name);
		for (Matcher m = Pattern.compile("<" + name + ">\\s*([^<\\s][^<]*)</").matcher(xml); m.find();) {
			if (rows.stream().noneMatch(r -> r[0] <= m.start() && m.start() < r[1]))
				return m.group(1).trim();
		}
		return null;
	}

	/** The id parameters an XML body carries, in order: name and text (empty when left empty). */
	private static List<String[]> ids(String xml) {
		List<String[]> ids = new java.util.ArrayList<>();
		Matcher m = ELEMENT.matcher(xml);
		while (m.find()) {
			if (ID.matcher(m.group(1)).matches())
				ids.add(new String[] { m.group(1), m.group(2) == null ? "" : m.group(2).trim() });
		}
		return ids;
	}

	/** The file <dir>/<method>[.<value>].<ext> for the first extension that exists, else null. */
	private Path find(String dir, String method, String value) {
		for (String ext : EXTS) {
			Path file = resolve((dir.isEmpty() ? "" : dir + "/") + method + (value == null ? "" : "." + value) + "." + ext);
			if (file != null && (_saved.containsKey(file) || Files.isRegularFile(file)))
				return file;
		}
		return null;
	}

	/** A path under the data directory, or null when the name leaves it or is no valid path. */
	private Path resolve(String name) {
		try {
			Path file = _data.resolve(name).normalize();
			return file.startsWith(_data) ? file : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> map = new LinkedHashMap<>();
		if (encoded == null || encoded.isEmpty())
			return map;
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			map.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
