// Stand-in for the outside Tequila Planet SDK (no registry serves it): only what CounterFlight implements.
package com.tqm.tqp;

public interface PaymentListener
{
	// status 1 = paid, 2 = not paid
	void notifyPaymentStatus(int status);
}
