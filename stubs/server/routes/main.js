// Local stand-in of the app's start and sign-in backend (see ../server.js): setup and version gate,
// installations, SMS login (login-sms makes a code per phone, check trades it for a token), social
// login, customer, invite-a-friend code, onboarding profile, available countries, invitations and
// professional codes, the BI events and the app-launch ping (kept in the request log).
// Control API: GET /__stubs/sms?phone=  -> {prefix, phone, code} of the last code sent to that phone
//              POST /__stubs/setup {...}  -> changes setup values (e.g. minAppVersion)
//              POST /__stubs/social-token {provider, access_token, email?, name?} -> a token the
//                   social login accepts (no provider is asked; unknown tokens get 401)
'use strict';
const crypto = require('crypto');

const S1 = 'api.healthapp.example';
const S2 = 'api.telehealth.example';
const S3 = 'chat.healthapp.example';

module.exports = (api) => {
  const { state } = api;

  api.onReset((st, seed) => {
    st.setup = Object.assign({}, seed.setup);
    st.installations = new Map();
    st.smsCodes = new Map();
    st.socialTokens = new Map();
    st.invitations = new Map(seed.invitations.map((i) => [i.code, Object.assign({ clicks: 0, accepted_by: [] }, i)]));
  });

  const phoneKey = (prefix, phone) => `${String(prefix || '').replace(/[^0-9]/g, '')}|${String(phone || '').replace(/[^0-9]/g, '')}`;
  const gender = (g) => (g === 0 || g === '0' || g === 'male' ? 'male' : g === 1 || g === '1' || g === 'female' ? 'female' : null);
  const pick = (b, ...names) => names.map((n) => b[n]).find((v) => v !== undefined);

  function newCustomer(fields) {
    const id = api.nextId();
    const now = api.now();
    const c = Object.assign({
      id, hash: `cus-${id}-${api.uuid().slice(0, 8)}`, token: api.uuid().replace(/-/g, ''),
      phone_prefix: null, phone: null, country_code: null, language_code: null, region: null,
      first_name: null, last_name: null, birth_date: null, email: null, dni: null, gender: null,
      address: null, postal_code: null, currency: 'EUR', avatar: null, billing: null,
      onboarding: false, subscription: null, epharma: null, omni: null, professionals: [],
      mgm_code: null, created_at: now, updated_at: now,
    }, fields);
    state.customers.set(id, c);
    return c;
  }

  /** The Customer of the start and login replies (Customer.java); gender 0 = man, 1 = woman. */
  function customerJson(c) {
    return {
      id: c.id, customer_token: c.token, card_brand: null, card_last_four: null, subscription: c.subscription,
      onboarding: c.onboarding, country_code: c.country_code, region: c.region, name: c.first_name,
      last_name: c.last_name, birth_date: c.birth_date, email: c.email, dni: c.dni,
      gender: c.gender === 'male' ? 0 : c.gender === 'female' ? 1 : null, address: c.address,
      postal_code: c.postal_code, phone: c.phone, currency: c.currency, avatar: c.avatar, stripe_id: null,
      free_days: { Free: 0, Premium: 0 }, created_at: c.created_at, updated_at: c.updated_at, free_plan_consumed_at: null,
    };
  }

  function login(c) {
    const t = api.issueToken(c);
    return { customer: customerJson(c), access_token: t.token, token_type: 'bearer', customer_id: String(c.id) };
  }

  // 1: version gate and flags
  api.route('GET', S1, '/api/v2/setup', () => state.setup);

  // 2
  api.route('POST', S1, '/api/v1/installations', (ctx) => {
    const guid = ctx.body.installation_guid;
    if (!guid) api.fail(422, 'installation_guid is required');
    state.installations.set(guid, Object.assign({ updated_at: api.now() }, ctx.body));
    return { data: state.installations.get(guid) };
  });

  // 3: SMS code per phone. Body of SendVerificationBody: phone, phone_prefix (or prefix), ...
  api.route('POST', S1, '/api/v1/login-sms', (ctx) => {
    const prefix = pick(ctx.body, 'phone_prefix', 'prefix');
    const phone = ctx.body.phone;
    if (!phone || !/[0-9]/.test(phone)) api.fail(422, 'The phone is required', { errors: { phone: ['required'] } });
    const code = String(crypto.randomInt(100000, 1000000));
    state.smsCodes.set(phoneKey(prefix, phone), { prefix: prefix || null, phone, code, sent_at: api.now() });
    return {};
  });

  // 4: the code is used once; a wrong or unknown one answers 422 (the app treats any non-200 as a failed login)
  api.route('POST', S1, '/api/v1/check', (ctx) => {
    const b = ctx.body;
    const key = phoneKey(b.phone_prefix, b.phone);
    const sent = state.smsCodes.get(key);
    if (!sent || String(b.verification_code || '') !== sent.code) {
      api.fail(422, 'The verification code is not valid', { errors: { verification_code: ['invalid'] } });
    }
    state.smsCodes.delete(key);
    let c = [...state.customers.values()].find((x) => phoneKey(x.phone_prefix, x.phone) === key);
    if (!c) c = newCustomer({ phone_prefix: b.phone_prefix || null, phone: b.phone });
    Object.assign(c, { country_code: b.country_code || c.country_code, language_code: b.language_code || c.language_code });
    return login(c);
  });

  // 5: social login, for tokens a test registered through the control API
  api.route('POST', S2, '/api/auth/login/social', (ctx) => {
    const b = ctx.body;
    const known = state.socialTokens.get(`${b.provider}|${b.access_token}`);
    if (!known) api.fail(401, 'The social token is not valid');
    let c = [...state.customers.values()].find((x) => x.social === `${b.provider}|${known.email}`);
    if (!c) c = newCustomer({ social: `${b.provider}|${known.email}`, email: known.email, first_name: known.name || null });
    Object.assign(c, { country_code: b.country_code || c.country_code, language_code: b.language_code || c.language_code });
    if (b.currency && b.currency !== 'null') c.currency = b.currency;
    return login(c);
  });

  const own = (ctx) => {
    if (String(ctx.customer.id) !== ctx.params.id) api.fail(403, 'Forbidden');
    return ctx.customer;
  };

  // 6
  api.route('GET', S2, '/api/v2/customers/:id', (ctx) => ({ data: customerJson(own(ctx)) }), { auth: true });

  // 7: invite-a-friend code and link, made once per customer
  api.route('GET', S2, '/api/v1/customers/:id/code', (ctx) => {
    const c = own(ctx);
    if (!c.mgm_code) c.mgm_code = `F${c.id}${api.uuid().slice(0, 4).toUpperCase()}`;
    return { data: { code: c.mgm_code, url: `https://links.example/invite/${c.mgm_code}` } };
  }, { auth: true });

  // 9: onboarding steps (Onboarding: snake_case keys, camelCase accepted too; gender 0/1 or male/female)
  api.route('PUT', S2, '/api/v2/profile', (ctx) => {
    const b = ctx.body;
    const c = ctx.customer;
    const fields = { first_name: pick(b, 'name', 'first_name'), last_name: pick(b, 'last_name', 'lastName'),
      birth_date: pick(b, 'birth_date', 'birthDate'), email: b.email, dni: b.dni, address: b.address,
      postal_code: pick(b, 'postal_code', 'postalCode'), region: b.region, country_code: pick(b, 'country_code', 'countryCode') };
    for (const [k, v] of Object.entries(fields)) if (v !== undefined && v !== null) c[k] = v;
    if (b.gender !== undefined && b.gender !== null) c.gender = gender(b.gender);
    Object.assign(c, { onboarding: true, updated_at: api.now() });
    const j = customerJson(c);
    return { data: { name: j.name, last_name: j.last_name, birth_date: j.birth_date, email: j.email, dni: j.dni,
      gender: j.gender, address: j.address, postal_code: j.postal_code, region: j.region, country_code: j.country_code } };
  }, { auth: true });

  // 10: asked before login (the marker header then carries no token), so no token is required
  api.route('GET', S2, '/api/v2/available-countries', () => api.seed.countries);

  // 11-13: invitations of a professional (SMS) and professional codes (generic links)
  const professional = (hash) => api.seed.professionals.find((p) => p.hash === hash);
  const inviteData = (p) => ({ data: { professional: { name: p.name, avatar: `https://chat.provider.example/avatars/${p.hash}.png`,
    organization_name: p.organization_name, hash: p.hash } } });
  const connect = (c, p) => { if (!c.professionals.includes(p.hash)) c.professionals.push(p.hash); };

  api.route('POST', S3, '/api/v1/invitations/:code/click', (ctx) => {
    const inv = state.invitations.get(ctx.params.code);
    const p = api.seed.professionals.find((x) => x.code === ctx.params.code);
    if (!inv && !p) api.fail(404, 'Unknown invitation');
    if (inv) inv.clicks++;
    return {};
  });
  api.route('PUT', S3, '/api/v1/invitations/:code/accept', (ctx) => {
    const inv = state.invitations.get(ctx.params.code);
    if (!inv) api.fail(404, 'Unknown invitation');
    const p = professional(inv.professional);
    connect(ctx.customer, p);
    if (!inv.accepted_by.includes(ctx.customer.id)) inv.accepted_by.push(ctx.customer.id);
    return inviteData(p);
  }, { auth: true });
  api.route('PUT', S3, '/api/v1/professionals/:code/connect/:from', (ctx) => {
    const p = api.seed.professionals.find((x) => x.code === ctx.params.code || x.hash === ctx.params.code);
    if (!p) api.fail(404, 'Unknown professional code');
    connect(ctx.customer, p);
    return inviteData(p);
  }, { auth: true });

  // 52, 53: kept in the request log for the tests (GET /__stubs/requests?host=...)
  api.route('POST', 'bi-api.telehealth.example', '/default/biapiUserActivity', (ctx) => {
    if (!ctx.body || !ctx.body.event_type) api.fail(422, 'event_type is required');
    return {};
  });
  api.route('POST', 'events-api.example', '/events', (ctx) => {
    if (!ctx.body || !ctx.body.event_kind) api.fail(422, 'event_kind is required');
    return api.reply(201, { id: api.uuid() });
  });

  // control API
  api.route('GET', '*', '/__stubs/sms', (ctx) => {
    const digits = String(ctx.query.phone || '').replace(/[^0-9]/g, '');
    const all = [...state.smsCodes.values()].reverse();
    const hit = all.find((s) => [s.phone, s.prefix, `${s.prefix || ''}${s.phone}`].some((v) => String(v || '').replace(/[^0-9]/g, '') === digits));
    return hit || api.fail(404, `no code sent to ${ctx.query.phone}`);
  });
  api.route('POST', '*', '/__stubs/setup', (ctx) => Object.assign(state.setup, ctx.body));
  api.route('POST', '*', '/__stubs/social-token', (ctx) => {
    const b = ctx.body;
    if (!b.provider || !b.access_token) api.fail(422, 'provider and access_token are required');
    state.socialTokens.set(`${b.provider}|${b.access_token}`, { email: b.email || `${b.access_token}@${b.provider}.example`, name: b.name });
    return {};
  });
};
