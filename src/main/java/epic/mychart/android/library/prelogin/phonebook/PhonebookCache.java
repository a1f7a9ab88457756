/*
 * Loads the organization list for the pre-login screen and keeps a copy of the phonebook XML in
 * preferences. loadServers picks one source: a custom phonebook URL, a single branded server, the
 * configured phonebook (for internal builds or when no app component exists), or the default
 * phonebook service. The service path sends the stored update date and file name, then replaces or
 * merges the cached XML and hands the reread cache to the callback. A service error or an unusable
 * response falls back to downloading raw XML from a backup URL; if that also fails, the cache is
 * reported when it has results and onError is called otherwise. Separately, it keeps a ^-joined
 * list of selected org ids in preferences, with the most recent last.
 */
package epic.mychart.android.library.prelogin.phonebook;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.prelogin.WebServerStore;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Cache for server phonebook information
 */
public final class PhonebookCache {
	/**
	 * Selected org ids in order of selection, with the most recent last; held statically for the
	 * whole process.
	 */
	private static final List<String> orgIdList = new ArrayList<>();
	/**
	 * Makes loadOrgIdList read preferences only once while the class stays loaded.
	 */
	private static boolean cacheLoaded = false;

	/**
	 * Callback that allows a loader to operate on the most up to date phonebook
	 */
	public interface PhonebookCallback {
		/**
		 * isContentNew is true for results from the service path and for the cache fallback, and
		 * false for a raw XML download and for the single branded server.
		 */
		void onResult(ResultList<WebServer> servers, boolean isContentNew);
		void onError(ServiceResponse response);
	}

	private static void discardMap(@SuppressWarnings({"UnusedParameters", "unused-parameter"}) Map<String, String> serversByOrgId) {
		// nothing
	}

	private static ResultList<WebServer> getCachedServers() {
		return readCache();
	}

	public static void recordOrganizationSelection() {
		String orgId = CustomStrings.getOrgId();

		// For example, [A,B,C] with A selected becomes [B,C,A] and is stored as "B^C^A". Call
		// loadOrgIdList first; otherwise the stored list is overwritten with only the ids recorded
		// in this process.
		orgIdList.remove(orgId);   //Remove an earlier occurrence of the selected server so it is re-added at the end
		orgIdList.add(orgId);
		PreferenceStore.putString("KeyLoginOrganizationIdList", TextUtils.join("^", orgIdList));
	}

	public static ResultList<WebServer> loadCachedServers() {
		return readCache();
	}

	private static Map<String, Node> indexByOrgId(String xml) throws ParserConfigurationException, SAXException, IOException {
		Document doc = parseXml(xml);
		NodeList servers = doc.getElementsByTagName("WebServer");
		Map<String, Node> responseServersByOrgId = new HashMap<>();
		for (int i = 0; i < servers.getLength(); i++) {
			Element node = (Element)servers.item(i);
			// Keys on the text of the first orgID element and stores a deep clone; for a repeated
			// org id, the later node replaces the earlier one.
			responseServersByOrgId.put(node.getElementsByTagName("orgID").item(0).getFirstChild().getNodeValue(), node.cloneNode(true));
		}

		return responseServersByOrgId;
	}

	public static void loadOrgIdList() {
		if (!cacheLoaded) {
			String orgIdStr = PreferenceStore.getString("KeyLoginOrganizationIdList", "");

			if (!StringUtils.isNullOrWhiteSpace(orgIdStr)) {
				// The ^ is escaped because split takes a regular expression; blank pieces are
				// skipped below.
				String[] organizations = orgIdStr.split("\\^");
				for (String organization : organizations) {
					if (!StringUtils.isNullOrWhiteSpace(organization)) {
						orgIdList.add(organization);
					}
				}
			}

			cacheLoaded = true;
		}
	}

	private static Document parseXml(String xml) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// Keep external entities out of the parsed document where the parser supports it
		try {
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
			// Feature not supported by this parser
		}
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		// Parses from an in-memory string, so no base URI is set.
		return documentBuilder.parse(new InputSource(new StringReader(xml)));
	}

	public static void loadServers(final Context context, final PhonebookCallback callback) {
		final WebServer webServer = WebServer.getBrandedInstance(context);
		IApplicationComponentAPI appComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
		// The custom phonebook type is checked before the branded instance, so it wins even when a
		// branded server exists.
		if (WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) { //Custom server phone book case
			String customPhoneBookUrl = PreferenceStore.getDefaultString(MyChartManager.sPrefKeyCustomServerUrl);
			fetchPhonebook(customPhoneBookUrl, callback, webServer);
		} else if (webServer != null) {
			// If we are in a branded target environment, then do not load any servers at all; display only the one provided by the app.
			ResultList<WebServer> defaultServer = new ResultList<>(1);
			defaultServer.getList().add(webServer);
			// Registers the org id with WebServerStore before the single-entry list is returned.
			WebServerStore.addServerOrgId(webServer.getOrgId());
			callback.onResult(defaultServer, false);
		} else if(appComponent == null || appComponent.isInternalBuild()) {
			loadFromPhonebook(callback);
		}else {
			String url = "https://phonebook.example/web/Phonebook/GetPhonebook";
			String defaultFileName = "orginfo.xml";
			fetchFromUrl(url, "https://phonebook.example/" + defaultFileName, defaultFileName, callback);
		}
	}

	private static ResultList<WebServer> readCache() {
		// The cache is reparsed from the stored string on every read; nothing is held in memory.
		String xml = PreferenceStore.getString("PHONEBOOK_CACHE_KEY", "");
		return XmlParserUtil.parseResultList(xml, "WebServer", WebServer.class);
	}

	private static WebService<PhonebookResponse> createWebService(String url) {
		WebService<PhonebookResponse> webService = new WebService<>(true);

		webService.setUrl(url);
		webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
		webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get));
		// The response arrives as JSON wrapping the phonebook XML, which applyResponse writes into
		// the cache.
		webService.setResponseProcessor(new MyChartJsonResponseProcessor<>(PhonebookResponse.class));
		return webService;
	}

	private static void loadFromPhonebook(final PhonebookCallback callback) {
		String phonebookUrl = PreferenceStore.getDefaultString(MyChartManager.sPrefKeyPhoneBook);
		// Takes the part after the last '/'; with no slash, lastIndexOf gives -1, so the whole
		// string is used.
		String filename = phonebookUrl.substring(phonebookUrl.lastIndexOf('/') + 1);

		if(filename.equals("orginfo.xml")) {
			String url = "https://phonebook.example/web/Phonebook/GetPhonebook";
			fetchFromUrl(url, phonebookUrl, filename, callback);
		} else if(filename.equals("orginfo-dev.xml") || filename.equals("orginfo-qa.xml")) {
			String url = "https://qa-phonebook.example/PhonebookCache/Phonebook/GetPhonebook";
			fetchFromUrl(url, phonebookUrl, filename, callback);
		} else {
			// Any other file name is downloaded directly as raw XML, without the service or the
			// cache.
			fetchPhonebook(phonebookUrl, callback, null);
		}
	}

	private static void applyResponse(PhonebookResponse response) throws IOException, ParserConfigurationException, SAXException, TransformerException {

		boolean hasError = response.hasError();
		// On an error the cache is left as it is; onFetchSuccess still reads it and reports it as
		// new content.
		if (hasError) {
			return;
		}

		String lastUpdateDateString = response.getDateUpdated();
		PreferenceStore.putString("PHONEBOOK_CACHE_DATE_UPDATED_KEY", lastUpdateDateString);

		// A full phonebook replaces the cache, otherwise the response is merged into it
		String cacheResponse = response.getPhonebookXml();
		// A full phonebook overwrites the cached string; a partial one is merged by org id into
		// the current cache.
		if(response.isFullPhonebook()) {
			PreferenceStore.putString("PHONEBOOK_CACHE_KEY", cacheResponse);
		} else {
			mergeCache(PreferenceStore.getString("PHONEBOOK_CACHE_KEY", ""), cacheResponse);
		}
	}

	private static void mergeCache(String serverXml, String responseXml) throws ParserConfigurationException, SAXException, IOException, TransformerException {

		Document cacheDoc = parseXml(serverXml);
		NodeList servers = cacheDoc.getElementsByTagName("WebServer");
		Map<String, Node> responseServersByOrgId = indexByOrgId(responseXml);

		// Remove matching WebServer nodes from cache that match orgId's in the response
		for(int i = servers.getLength() - 1; i >= 0; i --) {
			Element node = (Element)servers.item(i);
			if(responseServersByOrgId.containsKey(node.getElementsByTagName("orgID").item(0).getFirstChild().getNodeValue())) {
				node.getParentNode().removeChild(node);
			}
		}

		// Add all response servers to the root node of the cache
		Node rootNode = cacheDoc.getDocumentElement();
		// Response servers are appended after the cached ones that remain, in HashMap iteration
		// order rather than response order.
		for(Map.Entry<String, Node> entry : responseServersByOrgId.entrySet()) {
			rootNode.appendChild(cacheDoc.importNode(entry.getValue(), true));
		}

		// Write the new cache back to a string
		DOMSource domSource = new DOMSource(rootNode);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StreamResult sr = new StreamResult(new StringWriter());
		transformer.transform(domSource, sr);

		//Store updated cache
		PreferenceStore.putString("PHONEBOOK_CACHE_KEY", sr.getWriter().toString());
	}

	private static void fetchPhonebook(String phonebookUrl, final PhonebookCallback callback, final WebServer brandedServer) {

		CustomAsyncTask<String> phonebookTask = new CustomAsyncTask<>(new ThrowingProcessor<String>() {

			@Override
			public void processValue(String xml) {
				// A successful download is parsed and returned as it is, without being written to
				// the cache.
				ResultList<WebServer> servers = XmlParserUtil.parseResultList(xml, "WebServer", WebServer.class);

				if(callback != null) {

					discardMap(servers.getMap());
					try {
						// The branded organisation is added where the phonebook doesn't list it already.
						if (brandedServer != null && MyChartManager.getMyChartManager() != null
								&& servers.getList().stream().noneMatch(server -> brandedServer.getOrgId().equals(server.getOrgId()))) {
							// The branded server is added at the end when no listed server has its
							// org id; any exception here is printed and the list is sent without
							// it.
							servers.getList().add(brandedServer);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}

					callback.onResult(servers, false);
				}
			}

			@Override
			public void processSession(ServiceResponse response) {
				// On failure, cached servers are sent as new content when there are any; otherwise
				// the callback's onError gets the response.
				if(callback != null) {
					ResultList<WebServer> cacheServerList = getCachedServers();
					if(cacheServerList.hasResults()) {
						callback.onResult(cacheServerList, true);
					} else {
						callback.onError(response);
					}
				}
			}
		});

		// The URL is requested with a timeout argument of 500.
		phonebookTask.requestUrlWithTimeout(phonebookUrl, 500);
	}

	private static void fetchFromUrl(String url, final String backupUrl, final String fileName, final PhonebookCallback callback) {

		String storedFileName = PreferenceStore.getString("PHONEBOOK_CACHE_FILENAME_KEY", "");
		// A changed file name clears the cached XML and date, so the request below carries no
		// stored date.
		if(!storedFileName.equals(fileName)) {
			// A different file invalidates the cached data and its date
			setCacheFilename(fileName);
		}

		String lastPhonebookUpdate = PreferenceStore.getString("PHONEBOOK_CACHE_DATE_UPDATED_KEY", "");

		Uri.Builder builder = new Uri.Builder();
		// The full URL goes in as the encoded path, so the result is that URL followed by
		// ?date=…&filename=….
		builder.encodedPath(url);
		builder.appendQueryParameter("date", lastPhonebookUpdate);

		builder.appendQueryParameter("filename", fileName);

		WebService<PhonebookResponse> webService = createWebService(builder.build().toString());
		webService.setCompleteListener((OnWebServiceCompleteListener<PhonebookResponse>) response -> onFetchSuccess(backupUrl, callback, response));
		webService.setErrorListener(exception -> onFetchFailure(backupUrl, callback, exception));
		webService.run();
	}

	private static void onFetchSuccess(String backupUrl, PhonebookCallback callback, PhonebookResponse response) {

		if(response.getFilename() != null) {
			// Any file name in the response clears the cached XML and date before applyResponse
			// runs, even when it equals the stored name.
			setCacheFilename(response.getFilename());
		}

		try {
			applyResponse(response);
		} catch(IOException | ParserConfigurationException | SAXException | TransformerException e) {
			// Retries by downloading raw XML from the backup URL; no branded server is added on
			// this path.
			fetchPhonebook(backupUrl, callback, null);
			return;
		}

		// Reread from preferences, so the callback gets the stored result of a full replace or a
		// merge.
		ResultList<WebServer> servers = readCache();
		callback.onResult(servers, true);
	}

	private static void onFetchFailure(String backupUrl, PhonebookCallback callback, @SuppressWarnings("unused") WebServiceFailedException e) {
		fetchPhonebook(backupUrl, callback, null);
	}

	private static void setCacheFilename(String fileName) {
		//Throw out the previous cache and remember the new filename
		PreferenceStore.removeEntry("PHONEBOOK_CACHE_DATE_UPDATED_KEY");
		PreferenceStore.removeEntry("PHONEBOOK_CACHE_KEY");
		PreferenceStore.putString("PHONEBOOK_CACHE_FILENAME_KEY", fileName);
	}
}
