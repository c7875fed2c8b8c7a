/*
 * Reads a bundled classpath resource as text lines by decrypting it with OpenSSL-style AES-128,
 * gunzipping the result and decoding it as UTF-8; the constants name the resources meant for
 * readLines.
 */
package pl.ixranix.adresy;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.ssl.OpenSSL;

public class Data {
    /**
     * Resource names resolved by the class loader from the classpath root.
     */
    public static String PNA = "pna.enc";
    public static String TERYT = "teryt.enc";

    /**
     * The manifest's implementation version must match the password the resource was encrypted
     * with.
     */
    public static List<String> readLines(String file) throws IOException, GeneralSecurityException {
        // The package implementation version serves as the decryption password
        String password = Data.class.getPackage().getImplementationVersion();
        // Every stream is closed, whether reading succeeds or fails.
        try (InputStream encodedDataStream = Data.class.getClassLoader().getResourceAsStream(file);
                InputStream gzippedDataStream = OpenSSL.decrypt("aes-128", password.toCharArray(), encodedDataStream);
                InputStream dataStream = new GZIPInputStream(gzippedDataStream);
                InputStreamReader dataStreamReader = new InputStreamReader(dataStream, Charsets.UTF_8)) {
            // Lines are returned without their terminators.
            return CharStreams.readLines(dataStreamReader);
        }
    }
}
