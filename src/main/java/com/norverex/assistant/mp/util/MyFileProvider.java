/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.norverex.assistant.mp.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
