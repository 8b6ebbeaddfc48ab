// Local stand-in of the appointments and cards backend (see ../server.js), on the professionals
// server (chat.health-app.example/api/, the main app's clients; chat.provider.example/api/ too), and
// of the card payment provider's own pages on payments.provider.example (the provider itself is not
// rebuilt: this plays its card registration page, its 3-D Secure page and the bookkeeping).
//   GET  v1/appointments, v1/appointments/{id}   -> {data: [...]} / {data: {...}}  (the customer's)
//   PUT  v1/appointments/{id}/pay {card_id, ...}  -> {data: {secure_mode_required, secure_mode_redirect_url}}:
//        charges the customer's card; without 3-D Secure the appointment is paid (future: accepted,
//        past: finished); with it (see /__stubs/secure-mode) a transaction waits for the bank's page
//   PUT  v1/appointments/{id}/accept {transaction_id} -> {}: accepts an appointment with nothing to
//        pay, or one whose transaction the bank's page confirmed
//   PUT  v1/appointments/{id}/decline -> {} (declined); PUT v1/appointments/{id}/dismiss -> {}
//        (leaves the chat room's banner)
//   GET  v1/cards?currency=  -> {data: [{id, number, expiration_date "MM/yy", provider}]}
//   POST v1/cards/register {currency} -> {data: {registration_id, access_key, preregistration_data,
//        card_registration_url}}; the form POST to that URL (accessKeyRef, data, cardNumber,
//        cardExpirationDate MMyy, cardCvx) answers "data=<token>" or "errorCode=<code>";
//        PUT v1/cards/register/{id} {registration_data} stores the card, or answers a card error.
//   GET  payments.provider.example/3ds/{transaction}: the bank's page; its form POST confirms and
//        redirects to the return address with ?transactionId=
//   GET  api.chat-service.example/api/terms?lang=  -> the terms page
// Errors answer {error: {type: card|payment, message}}.
// The chat room's current appointment (routes/chat.js) is the customer's last one with that
// professional that is not dismissed.
// Control API: POST /__stubs/appointment {phone|customer, professional (hash), type future|past,
//                status, price, fee, tpv_fee (cents), currency, start_date (ISO), payment_provider}
//                -> the new appointment
//              POST /__stubs/secure-mode {phone|customer, required}  the customer's payments ask for 3-D Secure
//              GET  /__stubs/appointments[?phone=|customer=]        -> {appointments, cards}
'use strict';
const HOSTS = ['chat.health-app.example', 'chat.provider.example'];
const PROVIDER = 'payments.provider.example';
const TERMS = 'api.chat-service.example';
const RETURN_URL = 'https://www.healthchat.example/app/appointment';

module.exports = (api) => {
  const { state, seed } = api;

  api.onReset((st) => {
    st.appointments = [];
    st.cards = [];
    st.registrations = new Map();
    st.transactions = new Map();
    st.secureMode = new Set();
  });

  const error = (status, type, message) => api.fail(status, message, { error: { type, message } });
  const total = (a) => (a.price || 0) + (a.fee || 0) + (a.tpv_fee || 0);
  const json = (a) => {
    const { customerId, dismissed, ...out } = a;
    return out;
  };
  const appointmentOf = (ctx) => state.appointments.find((a) => a.id === ctx.params.id && a.customerId === ctx.customer.id)
    || error(404, 'payment', 'Appointment not found');
  const payable = (a) => ['pending', 'unpaid'].includes(a.status) || error(422, 'payment', `The appointment is ${a.status}`);
  const paid = (a) => { a.status = a.type === 'past' ? 'finished' : 'accepted'; return {}; };
  const luhn = (n) => [...n].reverse().reduce((sum, d, i) => sum + (i % 2 ? [0, 2, 4, 6, 8, 1, 3, 5, 7, 9][d] : Number(d)), 0) % 10 === 0;

  api.currentAppointment = (customer, professional) => {
    const a = state.appointments.filter((x) => x.customerId === customer.id && x.from.hash === professional && !x.dismissed).pop();
    return a ? { id: a.id, status: a.status, start_date: a.start_date, type: a.type, payment_provider: a.payment_provider } : null;
  };

  for (const host of HOSTS) {
    api.route('GET', host, '/api/v1/appointments', (ctx) => ({
      data: state.appointments.filter((a) => a.customerId === ctx.customer.id).map(json) }), { auth: true });
    api.route('GET', host, '/api/v1/appointments/:id', (ctx) => ({ data: json(appointmentOf(ctx)) }), { auth: true });

    api.route('PUT', host, '/api/v1/appointments/:id/pay', (ctx) => {
      const a = appointmentOf(ctx);
      payable(a);
      const card = state.cards.find((c) => c.id === ctx.body.card_id && c.customerId === ctx.customer.id);
      if (total(a) > 0 && !card) error(422, 'card', 'The card was not found');
      if (total(a) > 0 && card.currency !== a.currency) error(422, 'card', `The card does not pay in ${a.currency}`);
      if (total(a) > 0 && state.secureMode.has(ctx.customer.id)) {
        const t = { id: api.uuid(), appointment: a.id, customerId: ctx.customer.id, card: card.id, status: 'secure_mode' };
        state.transactions.set(t.id, t);
        return { data: { secure_mode_required: true, secure_mode_redirect_url: `https://${PROVIDER}/3ds/${t.id}` } };
      }
      paid(a);
      return { data: { secure_mode_required: false, secure_mode_redirect_url: null } };
    }, { auth: true });

    api.route('PUT', host, '/api/v1/appointments/:id/accept', (ctx) => {
      const a = appointmentOf(ctx);
      payable(a);
      if (total(a) === 0) return paid(a);
      const t = state.transactions.get(ctx.body.transaction_id);
      if (!t || t.appointment !== a.id || t.status !== 'authenticated') error(422, 'payment', 'The payment was not confirmed');
      t.status = 'succeeded';
      return paid(a);
    }, { auth: true });

    api.route('PUT', host, '/api/v1/appointments/:id/decline', (ctx) => {
      const a = appointmentOf(ctx);
      payable(a);
      a.status = 'declined';
      return {};
    }, { auth: true });
    api.route('PUT', host, '/api/v1/appointments/:id/dismiss', (ctx) => {
      appointmentOf(ctx).dismissed = true;
      return {};
    }, { auth: true });

    api.route('GET', host, '/api/v1/cards', (ctx) => ({
      data: state.cards.filter((c) => c.customerId === ctx.customer.id && (!ctx.query.currency || c.currency === ctx.query.currency))
        .map(({ id, number, expiration_date, provider }) => ({ id, number, expiration_date, provider })) }), { auth: true });

    api.route('POST', host, '/api/v1/cards/register', (ctx) => {
      if (!ctx.body.currency) error(422, 'card', 'The currency is required');
      const r = { id: api.uuid(), customerId: ctx.customer.id, currency: ctx.body.currency,
        access_key: api.uuid(), preregistration_data: api.uuid(), result: null, card: null };
      state.registrations.set(r.id, r);
      return { data: { registration_id: r.id, access_key: r.access_key, preregistration_data: r.preregistration_data,
        card_registration_url: `https://${PROVIDER}/cardregistration/${r.id}` } };
    }, { auth: true });

    api.route('PUT', host, '/api/v1/cards/register/:id', (ctx) => {
      const r = state.registrations.get(ctx.params.id);
      if (!r || r.customerId !== ctx.customer.id) error(404, 'card', 'Card registration not found');
      if (!r.result || ctx.body.registration_data !== r.result) error(422, 'card', 'The card was refused');
      if (!r.card) {
        r.card = Object.assign({ id: api.uuid(), customerId: r.customerId, currency: r.currency }, r.pending);
        state.cards.push(r.card);
      }
      return {};
    }, { auth: true });
  }

  // the provider's card registration page: checks the card and answers the token to finish with
  api.route('POST', PROVIDER, '/cardregistration/:id', (ctx) => {
    const r = state.registrations.get(ctx.params.id);
    const b = ctx.body || {};
    if (!r || b.accessKeyRef !== r.access_key || b.data !== r.preregistration_data) return 'errorCode=09101';
    const number = String(b.cardNumber || '');
    const m = /^(\d{2})(\d{2})$/.exec(String(b.cardExpirationDate || ''));
    const now = new Date();
    const expired = !m || Number(m[1]) < 1 || Number(m[1]) > 12 ||
      2000 + Number(m[2]) < now.getUTCFullYear() || (2000 + Number(m[2]) === now.getUTCFullYear() && Number(m[1]) < now.getUTCMonth() + 1);
    if (!/^\d{12,19}$/.test(number) || !luhn(number)) return 'errorCode=02625';
    if (expired) return 'errorCode=02626';
    if (!/^\d{3,4}$/.test(String(b.cardCvx || ''))) return 'errorCode=02627';
    r.result = `data=${api.uuid()}`;
    r.pending = { number: `${number.slice(0, 6)}XXXXXX${number.slice(-4)}`, expiration_date: `${m[1]}/${m[2]}`,
      provider: number.startsWith('4') ? 'VISA' : 'MASTERCARD' };
    return r.result;
  });

  // the bank's 3-D Secure page of a transaction
  api.route('GET', PROVIDER, '/3ds/:id', (ctx) => {
    const t = state.transactions.get(ctx.params.id) || api.fail(404, 'Transaction not found');
    return api.reply(200, `<html><body><p>Confirm the payment of appointment ${t.appointment}</p>` +
      `<form method="post"><button type="submit">Confirm</button></form></body></html>`, { 'Content-Type': 'text/html' });
  });
  api.route('POST', PROVIDER, '/3ds/:id', (ctx) => {
    const t = state.transactions.get(ctx.params.id) || api.fail(404, 'Transaction not found');
    if (t.status === 'secure_mode') t.status = 'authenticated';
    return api.reply(302, '', { Location: `${RETURN_URL}?appointmentId=${t.appointment}&transactionId=${t.id}` });
  });

  api.route('GET', TERMS, '/api/terms', (ctx) => api.reply(200,
    `<html lang="${ctx.query.lang || 'en'}"><body><h1>Terms and conditions</h1>` +
    '<p>Appointments are paid with the card you choose when you accept them.</p></body></html>', { 'Content-Type': 'text/html' }));

  // control API
  api.route('POST', '*', '/__stubs/appointment', (ctx) => {
    const c = api.findCustomer(ctx.body);
    const b = ctx.body;
    const p = seed.professionals.find((x) => x.hash === (b.professional || seed.professionals[0].hash)) || api.fail(404, 'no such professional');
    const a = {
      id: String(api.nextId()), customerId: c.id, type: b.type || 'future', status: b.status || 'pending',
      start_date: b.start_date || api.now(new Date(Date.now() + 3 * 24 * 3600 * 1000)),
      price: b.price ?? 3000, fee: b.fee ?? 150, tpv_fee: b.tpv_fee ?? 50, currency: b.currency || 'EUR',
      from: { hash: p.hash, name: p.name, avatar: `https://chat.provider.example/avatars/${p.hash}.png`, speciality: p.speciality.name },
      created_at: api.now(), payment_provider: b.payment_provider || 'mangopay',
    };
    state.appointments.push(a);
    return json(a);
  });
  api.route('POST', '*', '/__stubs/secure-mode', (ctx) => {
    const c = api.findCustomer(ctx.body);
    if (ctx.body.required === false) state.secureMode.delete(c.id); else state.secureMode.add(c.id);
    return {};
  });
  api.route('GET', '*', '/__stubs/appointments', (ctx) => {
    const c = api.findCustomer(ctx.query);
    return { appointments: state.appointments.filter((a) => a.customerId === c.id).map((a) => Object.assign(json(a), { dismissed: !!a.dismissed })),
      cards: state.cards.filter((x) => x.customerId === c.id) };
  });
};
