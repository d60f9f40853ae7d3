// Stand-in for archive.zip.core.exception.UnzipException (a renamed zip library; no library publishes this
// name): the checked exception an unzip throws when the archive can't be extracted.
package archive.zip.core.exception;

public class UnzipException extends Exception {

    public UnzipException(String message, Throwable cause) {
        super(message, cause);
    }
}
