package clicklistener

/** The fund screens' click dispatcher (kind 3: the coin deposit detail's total-deposit info): [app.fund.click.FundMainClickListener]. */
typealias FragmentClickListener = app.fund.click.FundMainClickListener
