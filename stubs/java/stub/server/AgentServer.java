/*
 * Stand-in for the payment company's server, which is not here.
 * It answers the calls the agent app makes (JSON over HTTPS, result codes 00/94/95/98/99),
 * keeps its state in memory, seeded from stubs/server-data.json, and serves the files it
 * stores or makes (photos, channel logos, the merchant image). SMS codes go to the console.
 * Its TLS certificate, for 127.0.0.1 and localhost, is self-signed and made by the JDK's keytool;
 * a client on this machine trusts it through trustThisServer().
 * Start: java stub.server.AgentServer [port]  (from the project root)
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AgentServer {

	private static final String API = "/ws/service/v1/";
	private static final int PAGE_SIZE = 10;
	private static final String[] PHOTOS = { "idPositivePhoto", "idNegativePhoto", "bankCardPhoto", "licensePhoto",
			"groupPhoto", "handPhoto", "signPhoto", "otherPhoto", "otherPhoto2", "otherPhoto3", "otherPhoto4", "otherPhoto5" };

	private static final String STORE_PASSWORD = "agent-server";
	private static File keyStore;
	private static SSLContext tls;

	private final HttpsServer server;
	private final String base;
	private final File files;
	private final JsonObject data;
	private final PrivateKey privateKey;
	private final JsonObject agent;
	private final List<JsonObject> merchants = new ArrayList<JsonObject>();
	private final Set<String> tokens = new HashSet<String>();
	private final Map<String, String> phoneCodes = new HashMap<String, String>();
	private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	private final SecureRandom random = new SecureRandom();
	private long nextMerchantId = 1;

	public AgentServer(int port) throws Exception {
		System.setProperty("java.awt.headless", "true");
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "server-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		privateKey = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.get("privateKey").getAsString())));
		agent = data.getAsJsonObject("agent");
		files = Files.createTempDirectory("agent-server").toFile();
		files.deleteOnExit();
		for (JsonElement channel : data.getAsJsonArray("payChannels")) {
			String logo = channel.getAsJsonObject().get("logo").getAsString();
			makeImage(logo.substring(logo.lastIndexOf('/') + 1), channel.getAsJsonObject().get("channelCode").getAsString());
		}
		for (JsonElement seed : data.getAsJsonArray("merchants")) {
			JsonObject merchant = seed.getAsJsonObject().deepCopy();
			merchant.addProperty("merchantId", nextMerchantId++);
			for (JsonElement photo : merchant.remove("photos").getAsJsonArray()) {
				String name = "seed_" + merchant.get("merchantId") + "_" + photo.getAsString() + ".jpg";
				makeImage(name, photo.getAsString());
				merchant.addProperty(photo.getAsString(), "/ws/files/" + name);
			}
			merchants.add(merchant);
		}
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		base = "https://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
	}

	/** The key store with the stand-in's key and self-signed certificate, made once in this JVM by keytool. */
	private static synchronized File keyStore() throws Exception {
		if (keyStore == null) {
			File file = new File(Files.createTempDirectory("agent-server-tls").toFile(), "server.p12");
			Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
					"-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
					"-keystore", file.getPath(), "-storepass", STORE_PASSWORD).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool could not make the certificate");
			}
			file.deleteOnExit();
			file.getParentFile().deleteOnExit();
			keyStore = file;
		}
		return keyStore;
	}

	/** The server side of TLS with that key, made once in this JVM. */
	private static synchronized SSLContext tls() throws Exception {
		if (tls == null) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keyStore())) {
				store.load(in, STORE_PASSWORD.toCharArray());
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, STORE_PASSWORD.toCharArray());
			tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
		}
		return tls;
	}

	/** Makes this JVM's default TLS trust this stand-in's certificate, as a device trusts the real server's. */
	public static void trustThisServer() throws Exception {
		System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
	}

	public String getBaseUrl() {
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		AgentServer server = new AgentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("agent server stand-in at " + server.getBaseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		try {
			if (path.startsWith("/ws/files/")) {
				File file = new File(files, path.substring("/ws/files/".length()));
				if (file.isFile()) {
					send(exchange, 200, Files.readAllBytes(file.toPath()), path.endsWith(".png") ? "image/png" : "image/jpeg");
				} else {
					send(exchange, 404, new byte[0], "text/plain");
				}
			} else if (path.equals("/ws/apk/agent_upgrade.txt")) {
				JsonObject upgrade = data.getAsJsonObject("upgrade");
				String text = "versionCode=" + upgrade.get("versionCode").getAsString() + "\nversionName="
						+ upgrade.get("versionName").getAsString() + "\napkUrl=" + base + upgrade.get("apk").getAsString() + "\n";
				send(exchange, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
			} else if (path.startsWith(API)) {
				JsonObject answer;
				synchronized (this) {
					answer = api(exchange.getRequestMethod(), path.substring(API.length()), query(exchange),
							exchange.getRequestHeaders().getFirst("AccessToken"), body(exchange));
				}
				send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
			} else {
				send(exchange, 404, new byte[0], "text/plain");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, new byte[0], "text/plain");
		}
	}

	private JsonObject api(String method, String path, Map<String, String> query, String token, JsonObject body)
			throws Exception {
		if (path.equals("authorization/login")) {
			return login(query);
		}
		// Tokens here never expire: only a password change removes one, so result 98 comes back
		// only for a missing or unknown token.
		if (token == null || !tokens.contains(token)) {
			return fail("98", "登录超时，请重新登录");
		}
		String[] part = path.split("/", 3);
		if (method.equals("PUT") && path.equals("authorization/changepwd")) {
			if (!agent.get("password").getAsString().equals(decrypt(query.get("oldPwd")))) {
				return fail("99", "原密码错误");
			}
			agent.addProperty("password", decrypt(query.get("newPwd")));
			tokens.remove(token);
			return ok();
		} else if (path.equals("authorization/agentInfo")) {
			return ok("viewAgent", agent.get("viewAgent"));
		} else if (path.equals("authorization/systemMessage")) {
			return page(data.getAsJsonArray("messages"), query);
		} else if (part[0].equals("authorization") && part[1].equals("systemMessage") && part.length == 3) {
			for (JsonElement message : data.getAsJsonArray("messages")) {
				if (message.getAsJsonObject().get("msgId").getAsString().equals(part[2])) {
					return ok("systemMessage", message);
				}
			}
			return fail("99", "消息不存在");
		} else if (method.equals("POST") && path.equals("authorization/feedBack")) {
			if (body == null || !body.has("message")) {
				return fail("99", "请输入意见和建议");
			}
			feedbacks.add(body);
			System.out.println("[feedback] " + body);
			return ok();
		} else if (path.equals("base/phoneCode")) {
			String code = String.format("%06d", random.nextInt(1000000));
			phoneCodes.put(query.get("telephone"), code);
			System.out.println("[sms] " + query.get("telephone") + " code " + code);
			return ok();
		} else if (path.equals("merchant/checkPhoneCode")) {
			return checkCode(query.get("telephone"), query.get("phoneCode"));
		} else if (path.equals("base/rateLevel")) {
			return ok("rateLevelList", data.get("rateLevels"));
		} else if (path.equals("base/managementClassify/firstClass")) {
			JsonArray names = new JsonArray();
			for (String name : data.getAsJsonObject("classes").keySet()) {
				names.add(name);
			}
			return ok("classNames", names);
		} else if (part[0].equals("base") && part[1].equals("managementClassify") && part.length == 3) {
			JsonElement names = data.getAsJsonObject("classes").get(URLDecoder.decode(part[2], "UTF-8"));
			return names == null ? fail("99", "经营类目不存在") : ok("classNames", names);
		} else if (path.equals("base/bank/withDraw/1")) {
			JsonArray banks = new JsonArray();
			for (JsonElement name : data.getAsJsonArray("banks")) {
				JsonObject bank = new JsonObject();
				bank.add("bankName", name);
				banks.add(bank);
			}
			return ok("bankList", banks);
		} else if (path.equals("base/payChannel")) {
			return ok("paychannelList", data.get("payChannels"));
		} else if (method.equals("POST") && path.equals("base/uploadImage")) {
			byte[] image = Base64.getMimeDecoder().decode(body.get("base64String").getAsString());
			String name = body.get("name").getAsString().replaceAll("[^\\w-]", "_") + "_" + random.nextInt(1000000) + ".jpg";
			Files.write(new File(files, name).toPath(), image);
			return ok("imageUrl", "/ws/files/" + name);
		} else if (path.equals("merchant/merchantRegistCount")) {
			return registCount();
		} else if (path.equals("merchant/agentMonthCount")) {
			return monthCount();
		} else if (path.equals("merchant") || path.equals("merchant/")) {
			if (method.equals("POST") || method.equals("PUT")) {
				return submit(body, method.equals("PUT"));
			}
			return list(query);
		} else if (part[0].equals("merchant") && part.length == 2) {
			JsonObject merchant = find(part[1]);
			return merchant == null ? fail("99", "商户不存在") : ok("merchantInfo", merchant);
		}
		return fail("99", "不支持的请求: " + method + " " + path);
	}

	private JsonObject login(Map<String, String> query) throws Exception {
		String password = decrypt(query.get("password"));
		if (!agent.get("loginName").getAsString().equals(query.get("loginName"))
				|| !agent.get("password").getAsString().equals(password)) {
			return fail("99", "用户名或密码错误");
		}
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.add(token);
		JsonObject answer = ok();
		answer.add("userId", agent.get("userId"));
		answer.addProperty("authToken", token);
		answer.add("loginName", agent.get("loginName"));
		answer.add("userType", agent.get("userType"));
		answer.add("trueName", agent.get("trueName"));
		answer.addProperty("loginTime", now());
		return answer;
	}

	private String decrypt(String hex) {
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private JsonObject checkCode(String telephone, String code) {
		String sent = phoneCodes.get(telephone);
		if (sent == null) {
			return fail("94", "验证码不存在，请重新获取");
		}
		return sent.equals(code) ? ok() : fail("95", "验证码错误");
	}

	private JsonObject submit(JsonObject entity, boolean isUpdate) throws IOException {
		JsonObject merchant = entity.getAsJsonObject("merchant");
		JsonObject info = entity.getAsJsonObject("merchantInfo");
		JsonObject account = entity.getAsJsonObject("account");
		JsonObject user = entity.getAsJsonObject("user");
		String telephone = text(user, "userName");
		JsonObject stored = isUpdate ? find(text(merchant, "merchantId")) : null;
		if (isUpdate && stored == null) {
			return fail("99", "商户不存在");
		}
		// The code is checked on every new merchant, but on an update only when the telephone
		// differs from the stored one; a code that passes is removed, so it cannot be used twice.
		if (!isUpdate || !telephone.equals(text(stored, "bsTelephone"))) {
			JsonObject check = checkCode(telephone, text(entity, "phoneCode"));
			if (!check.get("result").getAsString().equals("00")) {
				return check;
			}
			phoneCodes.remove(telephone);
		}
		if (!isUpdate) {
			stored = new JsonObject();
			stored.addProperty("merchantId", nextMerchantId++);
			stored.addProperty("creTime", now());
			stored.addProperty("status", "4");
			merchants.add(0, stored);
		}
		stored.addProperty("auditState", isUpdate ? "3" : "0");
		stored.addProperty("auditMessage", "");
		stored.addProperty("merchantName", text(merchant, "merchantName"));
		stored.addProperty("rateLevel", text(merchant, "rateLevel"));
		stored.addProperty("bsTelephone", telephone);
		stored.addProperty("bsName", text(user, "trueName"));
		stored.addProperty("bsEmail", text(user, "email"));
		stored.addProperty("street", text(user, "address"));
		for (String key : new String[] { "idCard", "province", "city", "area", "firstClass", "secondClass", "leg", "lat" }) {
			stored.addProperty(key, text(info, key));
		}
		for (String key : PHOTOS) {
			stored.addProperty(key, text(info, key));
		}
		stored.addProperty("bankName", text(account, "bankName"));
		stored.addProperty("bankAccount", text(account, "bankAccount"));
		stored.addProperty("bankProvince", text(account, "province"));
		stored.addProperty("bankCity", text(account, "city"));
		stored.addProperty("subBankName", text(account, "subBankName"));
		String image = "merchant_" + stored.get("merchantId").getAsString() + ".png";
		makeImage(image, stored.get("merchantId").getAsString());
		return ok("message", base + "/ws/files/" + image);
	}

	private JsonObject list(Map<String, String> query) {
		String search = query.get("searchStr");
		JsonArray found = new JsonArray();
		for (JsonObject merchant : merchants) {
			if (search == null || text(merchant, "merchantName").contains(search) || text(merchant, "bsName").contains(search)
					|| text(merchant, "bsTelephone").contains(search)) {
				found.add(merchant);
			}
		}
		return page(found, query);
	}

	private JsonObject page(JsonArray all, Map<String, String> query) {
		// Pages are fixed at 10 items and counted from 1. For example, 23 items give pageCount 3,
		// and pageNo 3 returns items 20 to 22; a pageNo past the end gives an empty list, not an
		// error.
		int pageNo = Math.max(1, Integer.parseInt(query.getOrDefault("pageNo", "1")));
		JsonArray list = new JsonArray();
		for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(all.size(), pageNo * PAGE_SIZE); i++) {
			list.add(all.get(i));
		}
		JsonObject pageEntity = new JsonObject();
		pageEntity.addProperty("pageCount", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		pageEntity.add("list", list);
		return ok("pageEntity", pageEntity);
	}

	private JsonObject registCount() {
		String month = now().substring(0, 7);
		long fail = 0, currentMonth = 0;
		for (JsonObject merchant : merchants) {
			if ("2".equals(text(merchant, "auditState"))) {
				fail++;
			}
			if (text(merchant, "creTime").startsWith(month)) {
				currentMonth++;
			}
		}
		JsonObject count = new JsonObject();
		count.addProperty("registFailCount", fail);
		count.addProperty("currentMonthCount", currentMonth);
		count.addProperty("totalCount", merchants.size());
		return ok("registCount", count);
	}

	private JsonObject monthCount() {
		Map<String, JsonObject> counts = new LinkedHashMap<String, JsonObject>();
		for (JsonObject merchant : merchants) {
			if (!merchant.has("trades")) {
				continue;
			}
			for (JsonElement trade : merchant.getAsJsonArray("trades")) {
				String channel = trade.getAsJsonObject().get("channelCode").getAsString();
				String key = text(merchant, "rateLevel") + "/" + channel;
				JsonObject count = counts.get(key);
				if (count == null) {
					count = new JsonObject();
					count.addProperty("rateLevel", text(merchant, "rateLevel"));
					count.addProperty("channelCode", channel);
					count.addProperty("transNum", 0);
					count.addProperty("transAmount", 0.0);
					counts.put(key, count);
				}
				count.addProperty("transNum", count.get("transNum").getAsInt() + 1);
				count.addProperty("transAmount", count.get("transAmount").getAsDouble() + trade.getAsJsonObject().get("amount").getAsDouble());
			}
		}
		JsonArray list = new JsonArray();
		for (JsonObject count : counts.values()) {
			list.add(count);
		}
		return ok("agentMonthCount", list);
	}

	private JsonObject find(String merchantId) {
		for (JsonObject merchant : merchants) {
			if (merchant.get("merchantId").getAsString().equals(merchantId)) {
				return merchant;
			}
		}
		return null;
	}

	/** A solid image with its label drawn on it, kept under the files folder. */
	private void makeImage(String name, String label) throws IOException {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x1565c0 ^ (label.hashCode() & 0x7f7f7f)));
		g.fillRect(0, 0, 160, 120);
		g.setColor(Color.WHITE);
		g.drawString(label, 10, 64);
		g.dispose();
		ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", new File(files, name));
	}

	private static String text(JsonObject object, String key) {
		return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject ok() {
		JsonObject answer = new JsonObject();
		answer.addProperty("result", "00");
		return answer;
	}

	private static JsonObject ok(String key, JsonElement value) {
		JsonObject answer = ok();
		answer.add(key, value);
		return answer;
	}

	private static JsonObject ok(String key, String value) {
		JsonObject answer = ok();
		answer.addProperty(key, value);
		return answer;
	}

	private static JsonObject fail(String result, String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("result", result);
		answer.addProperty("message", message);
		return answer;
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	private static JsonObject body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		String text = out.toString("UTF-8").trim();
		return text.isEmpty() ? null : new Gson().fromJson(text, JsonObject.class);
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		if (bytes.length > 0) {
			out.write(bytes);
		}
		out.close();
	}
}
