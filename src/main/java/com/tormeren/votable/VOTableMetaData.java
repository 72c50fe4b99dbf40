/*
 * Holds one parsed VOTable's metadata and a location string: the top-level VOTable, one
 * VOTableResource and one VOTableTable, each stored and returned as given by plain setters and
 * getters with no checks.
 */
package com.tormeren.votable;

import voi.vowrite.VOTable;
import voi.vowrite.VOTableResource;
import voi.vowrite.VOTableTable;

/**
 * Represents VOTable meta data, VOTableResource and VOTableTable.
 */
public class VOTableMetaData
{
	/**
	 * Set only through setLocation and stays null until then.
	 */
	private String _location;
	private VOTable _votable;
	private VOTableResource _votableResource;
	private VOTableTable _votableTable;

	public VOTable getVOTable()
	{
		return _votable;
	}
	public void setVOTable(VOTable votable)
	{
		_votable = votable;
	}
	public VOTableResource getResource()
	{
		return _votableResource;
	}
	public void setResource(VOTableResource resource)
	{
		_votableResource = resource;
	}
	public VOTableTable getTable()
	{
		return _votableTable;
	}
	public void setTable(VOTableTable table)
	{
		_votableTable = table;
	}
	public String getLocation()
	{
		return _location;
	}
	public void setLocation(String location)
	{
		_location = location;
	}

}
