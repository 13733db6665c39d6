package com.pelravex.mynamelock.screenlock.screenofflock;

import java.io.File;

/**
 * Where the camera's photos go: the folder of the album with this name.
 */
abstract class AlbumStorageDirectoryFacTrending {
	public abstract File getAlbumStorageDir(String albumName);
}
