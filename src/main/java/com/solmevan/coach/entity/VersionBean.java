/*
 * Holds a version record: a download path, a version string and a version id, each a string with a
 * getter and setter. It defines no toString, so printing an instance shows Object's
 * class-name-and-hash form.
 */
package com.solmevan.coach.entity;

public class VersionBean {
	
	private String Down_path;
	private String Version;
	private String Version_ID;

    public String getDown_path()
    {
        return Down_path;
    }

    public void setDown_path(String down_path)
    {
        Down_path = down_path;
    }

    public String getVersion()
    {
        return Version;
    }

    public void setVersion(String Version)
    {
        this.Version = Version;
    }

    public String getVersion_ID()
    {
        return Version_ID;
    }

    public void setVersion_ID(String Version_ID)
    {
        this.Version_ID = Version_ID;
    }

}
