/*
 * Copies the metadata of a parsed SavotVOTable into vowrite objects: the top-level VOTable, its
 * first resource and that resource's first table. The constructor does all the work by calling
 * extractVOTable, then extractResource, then extractTable, each of which fills one field; the
 * getters only return those fields afterwards. The helpers for COOSYS, PARAM, INFO and LINK sets
 * each turn a Savot set into a Vector of vowrite objects through a getSingle method, skipping null
 * items. extractLink is public and static so that SAVOTParser can convert field links with it too.
 */
package com.tormeren.votable;

import cds.savot.model.CoosysSet;
import cds.savot.model.InfoSet;
import cds.savot.model.LinkSet;
import cds.savot.model.ParamSet;
import cds.savot.model.SavotCoosys;
import cds.savot.model.SavotDefinitions;
import cds.savot.model.SavotInfo;
import cds.savot.model.SavotLink;
import cds.savot.model.SavotParam;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotSet;
import cds.savot.model.SavotTable;
import cds.savot.model.SavotVOTable;
import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;

import java.io.IOException;
import java.util.Vector;

import voi.vowrite.VOTable;
import voi.vowrite.VOTableCoosys;
import voi.vowrite.VOTableDefinitions;
import voi.vowrite.VOTableInfo;
import voi.vowrite.VOTableLink;
import voi.vowrite.VOTableParam;
import voi.vowrite.VOTableResource;
import voi.vowrite.VOTableTable;

/**
* This class extracts VOTable meta information from the SavotVOTable object.
*/
public class VOTableMetaDataExtractor
{
	//********* ErrorMsg ********//

	private static final String[] _errorMsg =
	{
		"",
		"Error: No resource in VOTable.",
		"Error: No table in VOTable."};

	/**
	 * Set to 1 when there is no resource and to 2 when the first resource has no table, matching
	 * the entries of _errorMsg; it stays 0 otherwise, including when votable is null or an
	 * exception is caught.
	 */
	private int _errorNum;

	/**
	 * Each stays null unless its extract method runs, so a missing resource leaves
	 * _votableResource and _votableTable null while _votable is still set.
	 */
	private VOTable _votable;
	private VOTableResource _votableResource;
	private VOTableTable _votableTable;

	/**
	 * constructor
	 * @param votable SavotVOTable 
	 */
	public VOTableMetaDataExtractor(SavotVOTable votable)
	{

		// Any exception is printed and swallowed, so fields filled before the failure stay set;
		// for example, a failure inside extractResource can leave a partly filled _votableResource
		// and a null _votableTable.
		try
		{
			if (votable == null)
			{
				System.out.println("Error: VOTable element not found.");
				return;
			}
			// The top-level metadata is extracted before the resource check, so it is kept even
			// when the VOTable has no resources.
			extractVOTable(votable);
			SavotSet resources = votable.getResources();
			if (resources.getItemCount() <= 0)
				_errorNum = 1;
			else
			{
				// Only the resource at index 0 is read and any further resources are ignored, the
				// same first resource that SAVOTParser plots from.
				SavotResource resource =
					(SavotResource) resources.getItemAt(0);
				extractResource(resource);
				SavotSet tables = resource.getTables();
				if (tables.getItemCount() <= 0)
					_errorNum = 2;
				else
				{
					// Likewise only the first table of that resource is extracted.
					SavotTable table =
						(SavotTable) tables.getItemAt(0);
					extractTable(table);

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * get VOTable element's data, attributes
	 * @param votable SavotVOTable
	 */
	private void extractVOTable(SavotVOTable votable)
	{
		if (votable == null)
			return;

		_votable = new VOTable();
		_votable.setDescription(votable.getDescription());

		// DEFINITIONS is optional: a VOTableDefinitions is built and passed to setDefinitions only
		// when it is present.
		SavotDefinitions definition = votable.getDefinitions();
		if (definition != null)
		{

			VOTableDefinitions votableDefinition =
				new VOTableDefinitions();

			// Each nested set is checked for null before conversion because the extract helpers
			// call getItemCount on it directly.
			CoosysSet coosys = definition.getCoosys();
			if (coosys != null)
				votableDefinition.addAllCOOSYS(extractCOOSYS(coosys));

			ParamSet param = definition.getParams();
			if (param != null)
				votableDefinition.addAllParam(extractParam(param));

			_votable.setDefinitions(votableDefinition);
		}

		InfoSet info = votable.getInfos();
		if (info != null)
			_votable.addAllInfo(extractInfo(info));

	}

	/*
	 * extracts and Stores the data in VOTableResource 
	 */
	private void extractResource(SavotResource resource)
	{
		if (resource == null)
			return;

		_votableResource = new VOTableResource();
		_votableResource.setId(resource.getId());
		_votableResource.setName(resource.getName());
		_votableResource.setType(resource.getType());
		_votableResource.setDescription(resource.getDescription());

		InfoSet info = resource.getInfos();
		if (info != null)
			_votableResource.addAllInfo(extractInfo(info));

		CoosysSet coosys = resource.getCoosys();
		if (coosys != null)
			_votableResource.addAllCOOSYS(extractCOOSYS(coosys));

		ParamSet param = resource.getParams();
		if (param != null)
			_votableResource.addAllParam(extractParam(param));

		LinkSet link = resource.getLinks();
		if (link != null)
			_votableResource.addAllLink(extractLink(link));

	}

	/*
	 * extracts and Stores the data in VOTableTable 
	 */
	private void extractTable(SavotTable table)
	{
		if (table == null)
			return;

		// Only the identifying attributes, the description and the links are copied; fields and
		// rows are read by SAVOTParser itself.
		_votableTable = new VOTableTable();
		_votableTable.setId(table.getId());
		_votableTable.setName(table.getName());
		_votableTable.setRef(table.getRef());
		_votableTable.setDescription(table.getDescription());

		LinkSet link = table.getLinks();
		if (link != null)
			_votableTable.addAllLink(extractLink(link));
	}

	/*
	* extracts COOSYS element's data and store it in VOTableCoosys
	*/
	private Vector extractCOOSYS(CoosysSet coosys)
	{
		// The vector is sized to the item count, but null items are skipped, so it can hold fewer
		// entries; an empty set gives an empty vector.
		int count = coosys.getItemCount();
		Vector coosysVector = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			SavotCoosys scoosys = coosys.getItemAt(i);
			if (scoosys == null)
				continue;
			else
				coosysVector.addElement(getSingleCoosys(scoosys));
		}
		return coosysVector;
	}

	/*
	* called by extractCOOSYS 
	* extracts data of a single COOSYS element
	*/
	private VOTableCoosys getSingleCoosys(SavotCoosys coosys)
	{
		VOTableCoosys vcoosys = new VOTableCoosys();
		vcoosys.setID(coosys.getId());
		vcoosys.setEquinox(coosys.getEquinox());
		vcoosys.setEpoch(coosys.getEpoch());
		vcoosys.setSystem(coosys.getSystem());
		return vcoosys;
	}

	/*
	* extracts LINK element's data and store it in VOTableLink
	*/
	public static Vector extractLink(LinkSet link)
	{
		// Public and static because SAVOTParser.addFieldData also calls it for each field's links;
		// the set must be non-null since getItemCount is called at once, and null entries are
		// dropped as in the other extract helpers.
		int count = link.getItemCount();
		Vector linkVector = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			SavotLink slink = link.getItemAt(i);
			if (slink == null)
				continue;
			else
				linkVector.addElement(getSingleLink(slink));
		}
		return linkVector;
	}

	/*
	* called by extractLink 
	* extracts data of a single LINK element
	*/
	private static VOTableLink getSingleLink(SavotLink link)
	{
		// All eight link attributes are copied as they stand, nulls included, with no validation
		// of href or gref.
		VOTableLink vlink = new VOTableLink();
		vlink.setAction(link.getAction());
		vlink.setContentRole(link.getContentRole());
		vlink.setContentType(link.getContentType());
		vlink.setGref(link.getGref());
		vlink.setHref(link.getHref());
		vlink.setId(link.getId());
		vlink.setTitle(link.getTitle());
		vlink.setValue(link.getValue());
		return vlink;
	}

	/*
	* extracts PARAM element's data and store it in VOTableParam
	*/
	private Vector extractParam(ParamSet param)
	{
		int count = param.getItemCount();
		Vector paramVector = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			SavotParam sparam = param.getItemAt(i);
			if (sparam == null)
				continue;
			else
				paramVector.addElement(getSingleParam(sparam));
		}
		return paramVector;
	}

	/*
	* called by extractParam 
	* extracts data of a single PARAM element
	*/
	private VOTableParam getSingleParam(SavotParam param)
	{
		VOTableParam vparam = new VOTableParam();

		vparam.setArraySize(param.getArraySize());
		vparam.setDataType(param.getDataType());
		vparam.setDescription(param.getDescription());
		vparam.setId(param.getId());
		vparam.setName(param.getName());
		vparam.setPrecision(param.getPrecision());
		vparam.setRef(param.getRef());
		vparam.setUcd(param.getUcd());
		vparam.setUnit(param.getUnit());
		vparam.setValue(param.getValue());
		vparam.setWidth(param.getWidth());

		// A PARAM may carry its own LINK children, which are converted through the same static
		// helper.
		LinkSet link = param.getLinks();
		if (link != null)
			vparam.addAllLink(extractLink(link));

		return vparam;
	}

	/*
	* extracts INFO element's data and store it in VOTableInfo
	*/
	private Vector extractInfo(InfoSet info)
	{
		int count = info.getItemCount();
		Vector infoVector = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			SavotInfo sinfo = info.getItemAt(i);
			if (sinfo == null)
				continue;
			else
				infoVector.addElement(getSingleInfo(sinfo));
		}
		return infoVector;
	}

	/*
	* called by extractInfo 
	* extracts data of a single INFO element
	*/
	private VOTableInfo getSingleInfo(SavotInfo info)
	{
		// Only ID, name and value are copied from an INFO element.
		VOTableInfo vinfo = new VOTableInfo();
		vinfo.setID(info.getId());
		vinfo.setName(info.getName());
		vinfo.setValue(info.getValue());
		return vinfo;
	}

	/**
	* returns VOTable object containing information about VOTable
	* may be null
	* @return VOTable VOTable object which has information about VOTable
	**/
	public VOTable getVOTable()
	{
		// Null when the constructor got a null SavotVOTable or failed before extractVOTable ran.
		return _votable;
	}
	/**
	* returns VOTableResource object containing information about VOTable Resource 
	* may be null
	* @return VOTableResource VOTableResource object which has information about VOTable Resource
	**/
	public VOTableResource getVOTableResource()
	{
		// Null when the VOTable has no resource.
		return _votableResource;

	}
	/**
	* returns VOTableTable object containing information about VOTable Table
	* may be null
	* @return VOTableTable VOTableTable object which has information about VOTable Table
	**/
	public VOTableTable getVOTableTable()
	{
		// Null when there is no resource or when the first resource has no table.
		return _votableTable;
	}

	/**
	 * Parses a fixed local file path in FULL mode, then prints parts of each of the three
	 * extracted objects.
	 */
	public static void main(String[] args) throws IOException
	{
		SavotVOTable savotVOTable;
		try
		{
			SavotPullParser sp;
			sp =
				new SavotPullParser(
					"c:\\vowrite\\Votable1.xml",
					SavotPullEngine.FULL);
			savotVOTable = sp.getVOTable();
			VOTableMetaDataExtractor vom =
				new VOTableMetaDataExtractor(savotVOTable);
			System.out.println("Getting data... \n");

			VOTable votable = vom.getVOTable();
			printVOTable(votable);

			VOTableResource resource = vom.getVOTableResource();
			printVOTableResource(resource);

			VOTableTable table = vom.getVOTableTable();
			printVOTableTable(table);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Reads the first COOSYS of the definitions and the first INFO with no checks, so the input
	 * needs DEFINITIONS holding a COOSYS and at least one top-level INFO.
	 */
	private static void printVOTable(VOTable votable)
	{
		System.out.println(
			"VOTable description:" + votable.getDescription());

		VOTableDefinitions definition = votable.getDefinitions();
		VOTableCoosys coosys = definition.getCOOSYS(0);
		System.out.println("votable Equinox:" + coosys.getEquinox());

		VOTableInfo info = votable.getInfo(0);
		System.out.println("votable Info name:" + info.getName());

	}

	private static void printVOTableResource(VOTableResource resource)
	{
		// Likewise assumes the first resource has at least one INFO and one COOSYS.
		VOTableInfo info = resource.getInfo(0);
		System.out.println("Resource Info name:" + info.getName());

		VOTableCoosys coosys = resource.getCOOSYS(0);
		System.out.println("resource Equinox:" + coosys.getEquinox());
	}

	private static void printVOTableTable(VOTableTable table)
	{
		System.out.println("ID:" + table.getId());
		System.out.println("Name:" + table.getName());
		System.out.println("Description:" + table.getDescription());
	}
}
