// Local stand-in of the premium backend and of the app store's billing service (see ../server.js):
//  - GET api/v1/plans?currency= (StripeController): the free and premium plans and the plans of the
//    store's products (provider google: day, monthly, yearly), in the currency asked for;
//  - POST api/v2/subscriptions/google {product_id, purchase_id} (InAppBillingServiceApi): every call
//    is recorded; the customer becomes premium only when the store sold that product under that
//    purchase token, i.e. the store was set to paid;
//  - POST api/v1/subscriptions {plan_id}: a plan starts only on the customer's free days for it (a
//    card payment is not part of this stand-in); POST api/v1/subscriptions/cancel: the subscription
//    runs to its end (ends_at), the grace period;
//  - the store on billing.store.example/v1/ (its client: stubs/sdk/.../PlayStoreStandIn.kt): the
//    products of the google plans with their prices, purchases, acknowledge and consume. It takes
//    no payment (every purchase answers UNPAID) unless a test set it to paid.
// The invite-a-friend code (GET api/v1/customers/{id}/code) is in main.js.
// Control API: POST /__stubs/store {paid}  -> whether the store takes payment (false at start and on reset)
//              GET  /__stubs/store         -> {paid, purchases, google_subscriptions}
'use strict';

const API = 'api.telehealth.example';
const STORE = 'billing.store.example';
// Library response codes the store answers with (BillingClient.BillingResponseCode)
const ITEM_UNAVAILABLE = 4;
const ERROR = 6;
const ITEM_ALREADY_OWNED = 7;
const ITEM_NOT_OWNED = 8;

// amount in minor units, as StripePlan reads it; the store sells the google ones in STORE_CURRENCY
const PLANS = [
  { id: 'plan_free', type: 'Free', provider: 'stripe', name: 'Free', interval: 'month', amount: 0 },
  { id: 'plan_premium', type: 'Premium', provider: 'stripe', name: 'Premium', interval: 'month', amount: 999 },
  { id: 'plan_day', type: 'Premium', provider: 'google', name: 'Premium day', interval: 'day', amount: 299, product_id: 'patient_premium_day' },
  { id: 'plan_monthly', type: 'Premium', provider: 'google', name: 'Premium monthly', interval: 'month', amount: 999, product_id: 'patient_monthly_subscription' },
  { id: 'plan_yearly', type: 'Premium', provider: 'google', name: 'Premium yearly', interval: 'year', amount: 5999, product_id: 'patient_yearly_subscription' },
];
const STORE_CURRENCY = 'EUR';
const PERIOD = { month: 'P1M', year: 'P1Y' };
const DAY = 24 * 3600 * 1000;

module.exports = (api) => {
  const { state } = api;

  api.onReset((st) => {
    st.store = { paid: false, purchases: [] };
    st.googleSubscriptions = [];
  });

  api.route('GET', API, '/api/v1/plans', (ctx) => {
    const currency = String(ctx.query.currency || 'eur').toLowerCase();
    return PLANS.map((p) => Object.assign({ currency, created_at: '2024-01-01T00:00:00+0000' }, p));
  }, { auth: true });

  const subscription = (fields) => Object.assign({ stripe_id: null, google_product_id: null, quantity: 1,
    created_at: api.now(), updated_at: api.now(), trial_ends_at: null, ends_at: null }, fields);

  api.route('POST', API, '/api/v2/subscriptions/google', (ctx) => {
    const { product_id: productId, purchase_id: token } = ctx.body;
    const sold = state.store.purchases.find((p) => p.json.purchaseToken === token && p.json.productId === productId);
    const claimed = state.googleSubscriptions.find((s) => s.purchase_id === token && s.accepted && s.customer_id !== ctx.customer.id);
    const accepted = !!sold && !claimed;
    state.googleSubscriptions.push({ customer_id: ctx.customer.id, product_id: productId, purchase_id: token, accepted, at: api.now() });
    if (!accepted) api.fail(422, 'The store has no paid purchase with this token');
    const plan = PLANS.find((p) => p.product_id === productId);
    ctx.customer.subscription = subscription({ google_product_id: productId, name: 'Premium', provider: 'google',
      stripe_plan_type: plan.type, ends_at: plan.interval === 'day' ? api.now(new Date(Date.now() + DAY)) : null });
    return { data: ctx.customer.subscription };
  }, { auth: true });

  api.route('POST', API, '/api/v1/subscriptions', (ctx) => {
    const plan = PLANS.find((p) => p.id === ctx.body.plan_id && p.provider === 'stripe');
    if (!plan) api.fail(404, 'Unknown plan');
    const days = Number(((ctx.customer.free_days || {})[plan.type]) || 0);
    if (days <= 0) api.fail(402, 'A payment method is needed for this plan');
    ctx.customer.subscription = subscription({ name: plan.name, provider: 'stripe', stripe_plan_type: plan.type,
      trial_ends_at: api.now(new Date(Date.now() + days * DAY)) });
    return { data: ctx.customer.subscription };
  }, { auth: true });

  api.route('POST', API, '/api/v1/subscriptions/cancel', (ctx) => {
    const s = ctx.customer.subscription;
    if (!s || s.provider === 'google' || s.ends_at) api.fail(422, 'There is no subscription to cancel here');
    Object.assign(s, { ends_at: api.now(new Date(Date.now() + 30 * DAY)), updated_at: api.now() });
    return { data: s };
  }, { auth: true });

  // The store: products in the library's JSON, as the store hands them to it
  function product(plan) {
    const micros = plan.amount * 10000;
    const price = { priceAmountMicros: micros, priceCurrencyCode: STORE_CURRENCY,
      formattedPrice: new Intl.NumberFormat('en-US', { style: 'currency', currency: STORE_CURRENCY }).format(plan.amount / 100) };
    const p = { productId: plan.product_id, type: PERIOD[plan.interval] ? 'subs' : 'inapp', title: plan.name,
      name: plan.name, description: plan.name, skuDetailsToken: `details:${plan.product_id}` };
    if (p.type === 'inapp') p.oneTimePurchaseOfferDetails = price;
    else p.subscriptionOfferDetails = [{ basePlanId: plan.interval, offerIdToken: `offer:${plan.product_id}`, offerTags: [],
      pricingPhases: [Object.assign({ billingPeriod: PERIOD[plan.interval], recurrenceMode: 1, billingCycleCount: 0 }, price)] }];
    return p;
  }
  const catalogue = () => PLANS.filter((p) => p.product_id).map(product);
  const owned = (type) => state.store.purchases.filter((p) => p.type === type && !p.consumed);
  const sent = (p) => ({ originalJson: JSON.stringify(p.json), signature: '' });
  const byToken = (token) => state.store.purchases.find((p) => p.json.purchaseToken === token) ||
    api.fail(404, 'Unknown purchase', { responseCode: ITEM_NOT_OWNED });

  api.route('GET', STORE, '/v1/products', (ctx) => {
    const ids = String(ctx.query.ids || '').split(',').filter((s) => s);
    return catalogue().filter((p) => p.type === ctx.query.type && ids.includes(p.productId));
  });
  api.route('POST', STORE, '/v1/purchases', (ctx) => {
    const p = catalogue().find((x) => x.productId === ctx.body.productId && x.type === ctx.body.type);
    if (!p) api.fail(404, 'The product is not for sale', { responseCode: ITEM_UNAVAILABLE });
    if (owned(p.type).some((x) => x.json.productId === p.productId)) api.fail(409, 'Already owned', { responseCode: ITEM_ALREADY_OWNED });
    if (!state.store.paid) api.fail(402, 'The payment did not go through (the store stand-in is unpaid)', { responseCode: ERROR });
    const id = api.nextId();
    const purchase = { type: p.type, consumed: false, json: { orderId: `GPA.${id}`, packageName: ctx.body.packageName,
      productId: p.productId, purchaseTime: Date.now(), purchaseState: 0, purchaseToken: `${api.uuid()}.${id}`,
      quantity: 1, acknowledged: false, autoRenewing: p.type === 'subs' } };
    state.store.purchases.push(purchase);
    return sent(purchase);
  });
  api.route('GET', STORE, '/v1/purchases', (ctx) => owned(ctx.query.type).map(sent));
  api.route('POST', STORE, '/v1/purchases/acknowledge', (ctx) => { byToken(ctx.body.purchaseToken).json.acknowledged = true; return {}; });
  api.route('POST', STORE, '/v1/purchases/consume', (ctx) => { byToken(ctx.body.purchaseToken).consumed = true; return {}; });

  // control API
  api.route('POST', '*', '/__stubs/store', (ctx) => { state.store.paid = ctx.body.paid === true; return { paid: state.store.paid }; });
  api.route('GET', '*', '/__stubs/store', () => ({ paid: state.store.paid, purchases: state.store.purchases.map((p) => p.json),
    google_subscriptions: state.googleSubscriptions }));
};
