/*
 * Subclasses the androidx FileProvider without overriding anything, so all of its behaviour is
 * FileProvider's.
 */
package com.melveria.core.util;

import androidx.core.content.FileProvider;

public class OHFileProvider extends FileProvider {
}
