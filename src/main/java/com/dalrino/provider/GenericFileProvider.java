/*
 * Declares an empty subclass of FileProvider that adds no behaviour of its own.
 */
package com.dalrino.provider;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider
{

}
