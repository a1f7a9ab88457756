package epic.mychart.android.library.utilities;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Writes the XML body of a web service request. The first element carries the namespace of the
 * service version that the request is for; every element below it is in the same namespace. By
 * default the request is written to a string (toString); setWriter streams it instead.
 */
public class XmlRequestBuilder {

    private final CustomAsyncTask.Namespace namespace;
    private final XmlSerializer serializer = Xml.newSerializer();
    private Writer writer = new StringWriter();
    private boolean rootWritten;

    public XmlRequestBuilder(CustomAsyncTask.Namespace namespace) {
        this.namespace = namespace;
    }

    public void setWriter(Writer writer) {
        this.writer = writer;
    }

    public void startDocument() throws IOException {
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
    }

    public void beginDocument() throws IOException {
        startDocument();
    }

    public void begin() throws IOException {
        startDocument();
    }

    public void endDocument() throws IOException {
        serializer.endDocument();
        writer.flush();
    }

    public void end() throws IOException {
        endDocument();
    }

    public void startElement(String name) throws IOException {
        if (!rootWritten) {
            serializer.setPrefix("", XmlParserUtil.getNamespaceUri(namespace));
            rootWritten = true;
        }
        serializer.startTag(XmlParserUtil.getNamespaceUri(namespace), name);
    }

    /**
     * Opens an element in the namespace of another service version.
     */
    public void startElement(String name, CustomAsyncTask.Namespace elementNamespace) throws IOException {
        serializer.startTag(XmlParserUtil.getNamespaceUri(elementNamespace), name);
    }

    public void openTag(String name) throws IOException {
        startElement(name);
    }

    public void startTag(String name) throws IOException {
        startElement(name);
    }

    public void startRequest(String name) throws IOException {
        startElement(name);
    }

    public void endElement(String name) throws IOException {
        serializer.endTag(XmlParserUtil.getNamespaceUri(namespace), name);
    }

    public void endElement(String name, CustomAsyncTask.Namespace elementNamespace) throws IOException {
        serializer.endTag(XmlParserUtil.getNamespaceUri(elementNamespace), name);
    }

    public void closeTag(String name) throws IOException {
        endElement(name);
    }

    public void endTag(String name) throws IOException {
        endElement(name);
    }

    public void endRequest(String name) throws IOException {
        endElement(name);
    }

    /**
     * A whole element with its text; a null value writes an empty element.
     */
    public void addElement(String name, String value) throws IOException {
        writeElement(name, value, namespace);
    }

    public void writeElement(String name, String value) throws IOException {
        addElement(name, value);
    }

    public void addValue(String name, String value) throws IOException {
        addElement(name, value);
    }

    public void addParameter(String name, String value) throws IOException {
        addElement(name, value);
    }

    /**
     * An element in the namespace of another service version.
     */
    public void writeElement(String name, String value, CustomAsyncTask.Namespace elementNamespace) throws IOException {
        writeNamespacedElement(name, value, XmlParserUtil.getNamespaceUri(elementNamespace), false);
    }

    /**
     * An element in the given namespace; with declarePrefix the namespace gets a prefix of its own.
     */
    public void writeNamespacedElement(String name, String value, String namespaceUri, boolean declarePrefix) throws IOException {
        if (declarePrefix) {
            serializer.setPrefix("n" + Math.abs(namespaceUri.hashCode() % 1000), namespaceUri);
        }
        serializer.startTag(namespaceUri, name);
        if (value != null) {
            serializer.text(value);
        }
        serializer.endTag(namespaceUri, name);
    }

    /**
     * Writes the content of the file behind uri as the current element's text, base64-encoded when
     * asked (binary files must be).
     */
    public void writeFileData(Context context, Uri uri, boolean base64) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No data at " + uri);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            serializer.text(base64 ? Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP) : bytes.toString("UTF-8"));
        }
    }

    @Override
    public String toString() {
        return writer.toString();
    }
}
