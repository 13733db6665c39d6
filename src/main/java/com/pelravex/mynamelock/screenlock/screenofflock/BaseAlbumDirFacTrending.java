/*
 * Builds an album folder path inside a "dcim" folder at the root of external storage, under the
 * album's name.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.os.Environment;

import java.io.File;

public class BaseAlbumDirFacTrending extends AlbumStorageDirectoryFacTrending {
	private static final String CAMERA_DIR = "dcim";

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(new File(Environment.getExternalStorageDirectory(), CAMERA_DIR), albumName);
	}
}
