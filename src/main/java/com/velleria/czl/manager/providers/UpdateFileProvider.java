/*
 * Declares an empty subclass of FileProvider, so it inherits every behavior unchanged.
 */
package com.velleria.czl.manager.providers;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
