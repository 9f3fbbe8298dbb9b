// Stand-in for the outside Google Analytics ME library (no registry serves it): a page view to queue.
package com.emobtech.googleanalyticsme;

public class PageView
{
	final String uri;

	public PageView(String uri)
	{
		this.uri = uri;
	}
}
