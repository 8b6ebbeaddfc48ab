// Local stand-in of the app's profile backend (see ../server.js): the patient profile (GET/PUT
// profile/v1/patients on both hosts that serve it), logout, account deletion and coupon codes.
// The patient's benefits: the Omni card's web view address and the ePharma card's movements (on the
// Retrofit host and on the one the Ktor client calls).
// Control API: POST /__stubs/coupon {code, plan} -> a coupon code the redeem endpoints accept once
//              per customer; without it every code is refused (422), so no test starts premium.
//              POST /__stubs/benefits {customer?|phone?, epharma?: {card_number, card_status, balance},
//                   omni?: {id}} -> gives the customer (default: the last one signed up) these benefits
//              POST /__stubs/epharma-movement {customer?|phone?, pharmacy_name, amount, sale_date?}
//                   -> a purchase with the customer's ePharma card (taken from the balance)
'use strict';
const PATIENTS = ['chat.healthapp.example', 'chat.healthchat.example'];
const PATIENT_API = 'api.healthchat.example';
const BENEFIT_HOSTS = ['chat.healthchat.example', 'api.example'];
const OMNI_PAGES = 'www.healthchat.example';

module.exports = (api) => {
  const { state } = api;

  api.onReset((st) => { st.coupons = new Map(); st.omniPages = new Map(); });

  /** CustomerNew: {hash, profile{...}, subscription{plan}, benefits{epharma, omni}}. */
  const patient = (c) => ({
    hash: c.hash,
    profile: { first_name: c.first_name, last_name: c.last_name, birth_date: c.birth_date, gender: c.gender,
      email: c.email, phone_prefix: c.phone_prefix, phone: c.phone, billing: c.billing },
    subscription: { plan: c.subscription ? c.subscription.name : null },
    benefits: { epharma: c.epharma && { card_number: c.epharma.card_number, card_status: c.epharma.card_status,
      balance: c.epharma.balance }, omni: c.omni },
  });

  api.route('GET', PATIENTS, '/profile/v1/patients', (ctx) => ({ data: patient(ctx.customer) }), { auth: true });

  // CustomerRequest {first_name, last_name, birth_date (yyyy-MM-dd), gender male/female, email, billing}
  api.route('PUT', PATIENTS, '/profile/v1/patients', (ctx) => {
    const b = ctx.body;
    const errors = {};
    if (b.gender != null && b.gender !== 'male' && b.gender !== 'female') errors.gender = ['must be male or female'];
    if (b.email != null && b.email !== '' && !/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(b.email)) errors.email = ['invalid'];
    if (b.birth_date != null && b.birth_date !== '' && !/^\d{4}-\d{2}-\d{2}$/.test(b.birth_date)) errors.birth_date = ['must be yyyy-MM-dd'];
    if (Object.keys(errors).length) api.fail(422, 'The given data was invalid', { errors });
    const c = ctx.customer;
    for (const k of ['first_name', 'last_name', 'birth_date', 'gender', 'email', 'billing']) if (b[k] !== undefined) c[k] = b[k];
    c.updated_at = api.now();
    return {};
  }, { auth: true });

  // 35: ends the session of the presented token (the login's token and the chat SDK's)
  api.route('POST', PATIENT_API, '/api/v1/logout', (ctx) => {
    api.revokeSession(state.tokens.get(ctx.token).session);
    return {};
  }, { auth: true });

  // 36
  api.route('DELETE', PATIENT_API, '/api/v2/profile', (ctx) => {
    api.revokeCustomer(ctx.customer.id);
    state.customers.delete(ctx.customer.id);
    return {};
  }, { auth: true });

  // 8 and 37: Coupon {code}
  const redeem = (ctx) => {
    const coupon = state.coupons.get(String(ctx.body.code || '').trim().toUpperCase());
    if (!coupon || coupon.used_by.includes(ctx.customer.id)) api.fail(422, 'The coupon is not valid');
    coupon.used_by.push(ctx.customer.id);
    const now = api.now();
    ctx.customer.subscription = { stripe_id: null, google_product_id: null, name: coupon.plan, provider: 'coupon',
      quantity: 1, created_at: now, updated_at: now, trial_ends_at: null, ends_at: null };
    return {};
  };
  api.route('POST', 'api.telehealth.example', '/api/v1/coupon-subscription', redeem, { auth: true });
  api.route('POST', PATIENT_API, '/api/v1/coupon-subscription', redeem, { auth: true });

  api.route('POST', '*', '/__stubs/coupon', (ctx) => {
    if (!ctx.body.code || !ctx.body.plan) api.fail(422, 'code and plan are required');
    state.coupons.set(String(ctx.body.code).toUpperCase(), { plan: ctx.body.plan, used_by: [] });
    return {};
  });

  // 33 and 48: the Omni card's page, a one-time address for this customer's card
  api.route('GET', BENEFIT_HOSTS, '/omni/v1/webview', (ctx) => {
    const omni = ctx.customer.omni || api.fail(404, 'The customer has no Omni card');
    const key = api.uuid();
    state.omniPages.set(key, { customer: ctx.customer.id, omni: omni.id });
    return { data: { url: `https://${OMNI_PAGES}/omni/card/${encodeURIComponent(omni.id)}?key=${key}` } };
  }, { auth: true });
  api.route('GET', OMNI_PAGES, '/omni/card/:id', (ctx) => {
    const page = state.omniPages.get(ctx.query.key);
    if (!page || String(page.omni) !== ctx.params.id) api.fail(403, 'Unknown card page');
    const c = state.customers.get(page.customer) || api.fail(404, 'no such customer');
    return api.reply(200, `<html><body><h1>Omni card ${ctx.params.id}</h1><p>${c.first_name || ''} ${c.last_name || ''}</p></body></html>`,
      { 'Content-Type': 'text/html' });
  });

  // 34 and 49: {data: [{sale_date yyyy-MM-dd'T'HH:mm:ss, pharmacy_name, amount}]}, newest first
  api.route('GET', BENEFIT_HOSTS, '/profile/v1/benefits/epharma/movements', (ctx) => {
    const e = ctx.customer.epharma || api.fail(404, 'The customer has no ePharma card');
    return { data: (e.movements || []).slice().reverse() };
  }, { auth: true });

  api.route('POST', '*', '/__stubs/benefits', (ctx) => {
    const c = api.findCustomer(ctx.body);
    if (ctx.body.epharma !== undefined) {
      c.epharma = ctx.body.epharma && Object.assign({ card_number: null, card_status: 'active', balance: 0 }, ctx.body.epharma, { movements: [] });
    }
    if (ctx.body.omni !== undefined) c.omni = ctx.body.omni;
    return { data: patient(c) };
  });

  api.route('POST', '*', '/__stubs/epharma-movement', (ctx) => {
    const c = api.findCustomer(ctx.body);
    const e = c.epharma || api.fail(422, 'The customer has no ePharma card');
    const amount = Number(ctx.body.amount);
    if (!ctx.body.pharmacy_name || !(amount > 0)) api.fail(422, 'pharmacy_name and a positive amount are required');
    if (amount > e.balance) api.fail(422, 'The balance is too low');
    const sale = ctx.body.sale_date || api.now().slice(0, 19);
    e.movements.push({ sale_date: sale, pharmacy_name: ctx.body.pharmacy_name, amount });
    e.balance = Math.round((e.balance - amount) * 100) / 100;
    return { data: e };
  });
};
