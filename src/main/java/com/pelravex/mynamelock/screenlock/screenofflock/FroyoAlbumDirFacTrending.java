/*
 * Builds an album folder path inside the shared public Pictures directory; PhotoScreensTest
 * expects camera photos there under "MyNameLock".
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.os.Environment;

import java.io.File;

public class FroyoAlbumDirFacTrending extends AlbumStorageDirectoryFacTrending {
	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
	}
}
