package com.utility;

/**
 * The app's own provider type. It is declared in the manifest with authority
 * "<package>.provider", apart from the androidx FileProvider entry, so both can be registered.
 */
public class FileProvider extends androidx.core.content.FileProvider {

}
