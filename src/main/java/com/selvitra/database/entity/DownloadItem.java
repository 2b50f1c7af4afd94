/*
 * Plain holder for one download's name, path, progress and size, with no checks on the values.
 */
package com.selvitra.database.entity;

public class DownloadItem {

    private String name;
    private String path;
    private int progress;
    private int size;

    /**
     * version is public and has no setter, so callers assign the field directly while getVersion
     * reads it.
     */
    public int version;

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return path;
    }

    public int getProgress()
    {
        return progress;
    }

    public int getVersion()
    {
        return version;
    }

    public int getSize()
    {
        return size;
    }

    public void setName(String s)
    {
        name = s;
    }

    public void setPath(String s)
    {
        path = s;
    }

    public void setProgress(int i)
    {
        progress = i;
    }

    public void setSize(int i)
    {
        size = i;
    }
}
