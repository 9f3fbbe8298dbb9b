// Stand-in for the outside Tequila Planet SDK (no registry serves it): a good sold through a payment dialog.
package com.tqm.tqp;

public class VirtualGoodDetails
{
	final String name;
	private final String tariff;

	VirtualGoodDetails(String name, String tariff)
	{
		this.name = name;
		this.tariff = tariff;
	}

	public String getTariff()
	{
		return tariff;
	}
}
